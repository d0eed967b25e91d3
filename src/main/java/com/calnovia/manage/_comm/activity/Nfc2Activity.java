/*
 * Runs an NFC test screen that puts the adapter into reader mode for NFC-A and NFC-B tags while
 * the activity is in the foreground, and handles each discovered tag according to a mode chosen
 * with three buttons. The reader callback logs the tag ID and hands the tag to the UI thread.
 * There, processTag either reads NDEF content through NfcUtils (falling back to a raw dump per
 * technology built by readTagInfo), writes a fixed URI record, or clears the tag. The mode field
 * is the only state shared between the button handlers and tag handling, and it starts in read
 * mode.
 */
package com.calnovia.manage._comm.activity;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.utils.NfcUtils;

import java.io.IOException;

/**
 * Reader-mode callbacks arrive off the UI thread, so view updates are posted through runOnUiThread
 * in onTagDetected.
 */
public class Nfc2Activity extends BaseActivity {

    private TextView titleText, statusText,resultText;
    private Button writeModeButton,readModeButton,clearButton;
    /**
     * Null only on a device without NFC. onCreate then finishes the activity, and onPause checks
     * for null before disabling reader mode.
     */
    private NfcAdapter nfcAdapter;

    // 0：读取，1：写入，2：清除
    private int mode=0;

    /**
     * Formats each byte as two uppercase hex digits plus a space, then trims the trailing space,
     * so {0x04, (byte)0xA1} becomes "04 A1". A null array prints the text "null" and an empty
     * array prints an empty string.
     */
    private String bytesToHex(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }

    /**
     * Collects the tag's technology names, then branches on mode. The technology list appears only
     * in read-mode status messages; write and clear report just success or failure. Any exception
     * from a branch is caught below and reported in the status view, the log and a toast, so
     * nothing propagates to the posted UI task.
     */
    private void processTag(Tag tag) {
        try{
            if (tag != null) {
                String[] techList = tag.getTechList();
                StringBuilder techInfo = new StringBuilder();
                techInfo.append("检测到NFC标签，支持技术：\n");
                for (String tech : techList) {
                    techInfo.append("- ").append(tech).append("\n");
                }
                // A null result from readNdefContent is what triggers the low-level dump, and a
                // null dump means no technology produced any output.
                if (mode == 0)
                {
                    String content = NfcUtils.readNdefContent(tag);
                    if (content != null)
                    {
                        Log.d("NFCReaderWriter", "Received NFC intent with content: " + content);

                        resultText.setText(content);

                        statusText.setText(techInfo.toString()+"读取成功");
                    }
                    else
                    {
                        // 读取标签的底层技术信息
                        String result = readTagInfo(tag);
                        if (result != null) {
                            resultText.setText(result);
                            statusText.setText(techInfo.toString() + "读取成功");
                        } else {
                            statusText.setText(techInfo.toString() + "无法读取标签数据");
                        }

                    }

                }
                else if(mode==1)
                {
                    // Writes a fixed URI together with a package-name string. The boolean returned
                    // by NfcUtils picks the status message, and resultText is left as it was.
                    if( NfcUtils.writeUriRecord(tag,"https://api.doorcloud.example/iosApp/openDoor?id=door@DOOR_ID_PLACEHOLDER&villageId=VILLAGE_ID_PLACEHOLDER","com.calnovia.ehome"))
                    {
                        statusText.setText("写入成功");
                    }
                    else
                    {
                        statusText.setText("写入失败");
                    }
                }
                else if (mode==2)
                {
                    // Mode stays at 2 after this, so every later tag is also cleared until the
                    // read or write button is pressed.
                    if( NfcUtils.clearTag(tag))
                    {
                        statusText.setText("清除成功");
                    }
                    else
                    {
                        statusText.setText("清除失败");
                    }
                }

            } else {
                // Reached only when dispatchTag is given a null tag.
                statusText.setText("未检测到NFC标签信息");
            }
        }
        catch (Exception e)
        {
            Log.e("NFCReaderWriter", "读取失败", e);
            statusText.setText("读取失败: " + e.getMessage());
            Toast.makeText(this, "NFC 读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A single indirection between the UI-thread hop and processTag, with no logic of its own.
     */
    private void dispatchTag(Tag tag)
    {
        processTag(tag);
    }

    /**
     * Button handlers only change mode and touch no tag, so the new mode applies to the next tag
     * detected.
     */
    private void setWriteMode(View view) {
        mode=1;
    }

    private void setReadMode(View view) {
        mode=0;
    }

    /**
     * Empties the result view immediately and arms clear mode; a tag is cleared only when one is
     * next presented.
     */
    private void onClearClicked(View view) {
        resultText.setText("");
        mode=2;
    }

    /**
     * 检测到标签时的回调
     */
    private void onTagDetected(Tag tag) {
        // Runs on the reader-mode callback thread. Only logging happens here before the tag is
        // posted to the UI thread.
        Log.d("NFCReaderWriter", "检测到 NFC 标签: " +
                bytesToHex(tag.getId()));

        // 在UI线程中更新界面
        runOnUiThread(() -> {
            dispatchTag(tag);
        });
    }

    /**
     * Probes NfcA, NfcB, IsoDep and MifareClassic in that order, each independently. A technology
     * the tag lacks gives null from get and is skipped, and a failure in one section does not stop
     * the next. Inner try blocks write block-read or command failures into the text itself, while
     * an outer failure such as a failed connect is only logged.
     */
    private String readTagInfo(Tag tag) {
        StringBuilder result = new StringBuilder();

        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            try {
                nfcA.connect();

                // 获取卡片信息
                byte[] uid = nfcA.getTag().getId();
                short sak = nfcA.getSak();
                byte[] atqa = nfcA.getAtqa();

                result.append("NfcA标签信息:\n");
                result.append("ID: ").append(bytesToHex(uid)).append("\n");
                result.append("SAK: ").append(String.format("%02X", sak)).append("\n");
                result.append("ATQA: ").append(bytesToHex(atqa)).append("\n");

                // 尝试读取前几个内存块
                try {
                    result.append("\n前几个块的内容:\n");

                    // 读取块0
                    byte[] block0 = nfcA.transceive(new byte[]{0x30, 0x00}); // 命令可能需要根据实际卡片修改
                    result.append("块 0: ").append(bytesToHex(block0)).append("\n");

                    // 读取其他块
                    for (int i = 1; i < 4; i++) {
                        byte[] block = nfcA.transceive(new byte[]{0x30, (byte)i});
                        result.append("块 ").append(i).append(": ").append(bytesToHex(block)).append("\n");
                    }
                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "读取NfcA内存块失败", e);
                    result.append("读取内存块失败: ").append(e.getMessage()).append("\n");
                }

                // Each section closes before the next connects, because Android allows only one
                // technology object to be connected to a tag at a time. This close is still
                // reached after an inner read failure, since that failure is caught above.
                nfcA.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取NfcA标签失败", e);
            }
        }

        // 检查 NfcB
        NfcB nfcB = NfcB.get(tag);
        if (nfcB != null) {
            try {
                nfcB.connect();

                byte[] id = nfcB.getTag().getId();
                byte[] appData = nfcB.getApplicationData();
                byte[] protInfo = nfcB.getProtocolInfo();

                result.append("\nNfcB标签信息:\n");
                result.append("ID: ").append(bytesToHex(id)).append("\n");
                result.append("应用数据: ").append(bytesToHex(appData)).append("\n");
                result.append("协议信息: ").append(bytesToHex(protInfo)).append("\n");

                // 解析可能的应用数据
                try {
                    result.append("\n应用数据详细:\n");
                    // 简单解析应用数据内容
                    String appDataStr = new String(appData);
                    result.append("应用数据(ASCII): ").append(appDataStr).append("\n");
                } catch (Exception e) {
                    Log.e("NFCReaderWriter", "解析NfcB应用数据失败", e);
                    result.append("解析应用数据失败\n");
                }

                nfcB.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取NfcB标签失败", e);
            }
        }

        // 检查 IsoDep (智能卡)
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            try {
                isoDep.connect();

                result.append("\nIsoDep标签信息:\n");
                result.append("最大传输长度: ").append(isoDep.getMaxTransceiveLength()).append("\n");
                result.append("超时: ").append(isoDep.getTimeout()).append("ms\n");

                // 尝试读取智能卡信息
                try {
                    // 发送SELECT命令，选择应用程序
                    byte[] command = {
                            (byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00,
                            (byte) 0x07, (byte) 0xA0, (byte) 0x00, (byte) 0x00,
                            (byte) 0x04, (byte) 0x18, (byte) 0x00, (byte) 0x00, (byte) 0x00
                    };

                    // The response is shown as raw hex with no check of its contents, so a refusal
                    // from the card is displayed the same way as a success.
                    byte[] response = isoDep.transceive(command);
                    result.append("SELECT命令响应: ").append(bytesToHex(response)).append("\n");

                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "发送SELECT命令失败", e);
                    result.append("SELECT命令失败: ").append(e.getMessage()).append("\n");
                }

                isoDep.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取IsoDep标签失败", e);
            }
        }

        // 检查 MifareClassic
        MifareClassic mifareClassic = MifareClassic.get(tag);
        if (mifareClassic != null) {
            try {
                mifareClassic.connect();

                result.append("\nMifare Classic标签信息:\n");
                result.append("类型: ").append(mifareTypeName(mifareClassic.getType())).append("\n");
                result.append("容量: ").append(mifareClassic.getSize()).append(" bytes\n");
                result.append("扇区数: ").append(mifareClassic.getSectorCount()).append("\n");
                result.append("块数: ").append(mifareClassic.getBlockCount()).append("\n");

                // 尝试读取前几个扇区
                try {
                    // Caps the dump at two sectors. For example, a 16-sector card reads sectors 0
                    // and 1, and a card reporting a single sector reads only sector 0.
                    int sectorToRead = Math.min(2, mifareClassic.getSectorCount()); // 读取前2个扇区

                    for (int i = 0; i < sectorToRead; i++) {
                        result.append("\n扇区 ").append(i).append(":\n");

                        // 验证扇区访问密码（使用默认密码）
                        boolean auth = mifareClassic.authenticateSectorWithKeyA(i, MifareClassic.KEY_DEFAULT);
                        // A sector that rejects the default key A is noted and skipped, and the
                        // loop moves on to the next sector.
                        if (auth) {
                            // 读取扇区中的所有块
                            for (int block = mifareClassic.sectorToBlock(i);
                                 block < mifareClassic.sectorToBlock(i) +
                                         mifareClassic.getBlockCountInSector(i); block++) {
                                // Block numbers are absolute: sectorToBlock gives the sector's
                                // first block, so sector 1 on a card with 4 blocks per sector
                                // covers blocks 4 to 7. An IOException here abandons the remaining
                                // sectors through the catch below.
                                byte[] blockData = mifareClassic.readBlock(block);
                                result.append("  块 ").append(block).append(": ")
                                        .append(bytesToHex(blockData)).append("\n");
                            }
                        } else {
                            result.append("  扇区 ").append(i).append(" 认证失败\n");
                        }
                    }
                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "读取Mifare Classic扇区失败", e);
                    result.append("读取扇区失败: ").append(e.getMessage()).append("\n");
                }

                mifareClassic.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取Mifare Classic标签失败", e);
            }
        }

        // 如果没有读取到任何有效信息则返回 null
        if (result.length() > 0) {
            return result.toString();
        } else {
            return null;
        }
    }

    

    /**
     * A device with no adapter is finished before reader mode can be used. A disabled adapter only
     * draws a toast, and the activity stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. 先设置布局内容
        setContentView(R.layout.activity_gdt_splash);
        // 2. 然后查找视图
        titleText = findViewById(R.id.txt_accout);
        titleText.setText("NFC 标签读写enableReaderMode"); 
        statusText = findViewById(R.id.txt_psw);
        resultText = findViewById(R.id.result_text);
        writeModeButton = findViewById(R.id.register_tv);
        readModeButton = findViewById(R.id.forget_tv);
        clearButton = findViewById(R.id.cancel);

        writeModeButton.setOnClickListener(this::setWriteMode);
        readModeButton.setOnClickListener(this::setReadMode);
        clearButton.setOnClickListener(this::onClearClicked);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            // 设备不支持 NFC
            Toast.makeText(this, "此设备不支持NFC", Toast.LENGTH_SHORT).show();
            finish();  // 直接结束 Activity
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            // 提示用户开启 NFC
            Toast.makeText(this, "请开启NFC功能", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 当Activity不在前台时，关闭读卡模式
        if (nfcAdapter != null) {
            // enableReaderMode requires a resumed activity, so it is paired with this disable and
            // turned back on at every resume.
            nfcAdapter.disableReaderMode(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当Activity在前台时，开启读卡模式
        nfcAdapter.enableReaderMode(this, tag -> onTagDetected(tag), NfcAdapter.FLAG_READER_NFC_A
                | NfcAdapter.FLAG_READER_NFC_B, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Maps the MifareClassic type constant to a display label. Any other value, including
     * TYPE_UNKNOWN, falls to the unknown label.
     */
    private String mifareTypeName(int type) {
        switch (type) {
            case MifareClassic.TYPE_CLASSIC:
                return "Classic";
            case MifareClassic.TYPE_PLUS:
                return "Plus";
            case MifareClassic.TYPE_PRO:
                return "Pro";
            default:
                return "未知";
        }
    }
}
