/*
 * Lists door device kinds, each with a numeric code and a short key string, and maps a code to a
 * display name through a private parallel enum. The two enums share constant names and codes 1 to
 * 17. A new device kind must therefore be added to both, or getTypeName returns "" for it.
 */
package com.calnovia.manage._comm.enums;

public enum DoorTypeEnum {

    VILLAGE_DOOR(1, "door"),
    VILLAGE_FACE_DEVICE(2, "faceDevice"),
    VILLAGE_AIO(3, "aio"),
    VILLAGE_HKYM_FACE(4, "hkFace"),
    VILLAGE_ISC_DEVICE(5, "iscFace"),
    VILLAGE_DD_FACE(6, "ddFace"),
    VILLAGE_INTERCOM(7, "intercom"),
    VILLAGE_EHOME_DEVICE(8, "eHomeFace"),
    VILLAGE_DNK_DEVICE(9, "dnkFace"),
    VILLAGE_SUPER_BRAIN(10, "superBrain"),
    VILLAGE_CLICK(11, "click"),
    VILLAGE_YH(12, "yhv3"),
    VILLAGE_VIS(13, "vis"),
    VILLAGE_HQ(14, "hqFace"),
    VILLAGE_DAHUA(15, "daHua"),
    VILLAGE_ZM(16, "zmDoor"),
    VILLAGE_XM(17, "xmDoor"),
    ;

    /**
     * Codes are matched by value rather than by ordinal, so reordering the constants does not
     * change any lookup.
     */
    private int intType;
    private String strType;

    DoorTypeEnum(int intType, String strType) {
        this.intType = intType;
        this.strType = strType;
    }

    public int getIntType() {
        return intType;
    }

    /**
     * The lookup goes through DoorTypeNameEnum rather than this enum. For example, 12 gives the
     * 云盒3.0 label and 99 gives "".
     */
    public static String getTypeName(int typeCode){
        return DoorTypeNameEnum.findNameByType(typeCode);
    }

    /**
     * Private, so it can only be reached through getTypeName. Its strType holds the Chinese
     * display name, not the short key used by the outer enum.
     */
    private enum DoorTypeNameEnum{

        VILLAGE_DOOR(1, "云盒"),
        VILLAGE_FACE_DEVICE(2, "人脸门禁1403-A"),
        VILLAGE_AIO(3, "人脸门禁H2600"),
        VILLAGE_HKYM_FACE(4, "人脸门禁1403-H"),
        VILLAGE_ISC_DEVICE(5, "人脸门禁1403-H-2"),
        VILLAGE_DD_FACE(6, "多度"),
        VILLAGE_INTERCOM(7, "云屏"),
        VILLAGE_EHOME_DEVICE(8, "人脸门禁Ehome"),
        VILLAGE_DNK_DEVICE(9, "人脸门禁-保障房狄耐克"),
        VILLAGE_SUPER_BRAIN(10, "人脸门禁-保障房超脑"),
        VILLAGE_CLICK(11, "长者云盒"),
        VILLAGE_YH(12, "云盒3.0"),
        VILLAGE_VIS(13, "人脸门禁-保障房门口机"),
        VILLAGE_HQ(14, "人脸门禁A5"),
        VILLAGE_DAHUA(15,"大华门口机"),
        VILLAGE_ZM(16, "智码物联一体机"),
        VILLAGE_XM(17, "一体机2102-E3"),
        ;

        private int intType;
        private String strType;

        DoorTypeNameEnum(int intType, String strType) {
            this.intType = intType;
            this.strType = strType;
        }

        public String getStrType() {
            return strType;
        }

        public int getIntType() {
            return intType;
        }

        /**
         * A linear scan that returns the first match, so a duplicated code would hide any later
         * entry with the same code. A code with no match returns "" rather than null.
         */
        private static String findNameByType(int type){
            for (DoorTypeNameEnum item : DoorTypeNameEnum.values()){
                if (item.getIntType() == type){
                    return item.getStrType();
                }
            }
            return "";
        }
    }
}
