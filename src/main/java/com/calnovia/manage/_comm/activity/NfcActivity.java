/*
 * Reads, writes or clears NFC tags through foreground dispatch, with the action chosen beforehand
 * by one of three buttons. onStart fetches the adapter and builds the PendingIntent that sends tag
 * intents back to this same activity. onResume and onPause turn dispatch on and off using the
 * filters and tech lists built in onCreate, and each discovered tag arrives in onNewIntent. There
 * the shared mode field picks the action: mode 0 tries NDEF content through NfcUtils and falls
 * back to readTagInfo, which dumps raw data from each supported technology; mode 1 writes a fixed
 * URI record; mode 2 erases the tag.
 */
package com.calnovia.manage._comm.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Build;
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

public class NfcActivity extends BaseActivity {
    private TextView  titleView;
    private TextView statusView;
    private TextView resultView;
    private Button writeButton;
    private Button readButton;
    private Button clearButton;
    /**
     * Null when the device has no NFC, so each lifecycle method checks it before using it.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Built in onStart and handed to enableForegroundDispatch in onResume, which relies on onStart
     * having run first.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilters;
    private String[][] techLists;
    /**
     * Action applied to the next tag: 0 read (the default), 1 write, 2 clear. The buttons only
     * change this value, and nothing touches a tag until one is presented.
     */
    private int mode=0;

    // 将字节数组转换为十六进制字符串
    private String bytesToHex(byte[] bytes) {
        // A null array gives the literal text null, and an empty array gives an empty string.
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Byte values format as unsigned two-digit hex, so the bytes 0x04 and (byte)0xA1 give
            // "04 A1" once the last trailing space is trimmed.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }

    private void setWriteMode(View view) {
        mode=1;
    }
    private void setReadMode(View view) {
        mode=0;
    }
    private void setClearMode(View view) {
        // Only clear mode wipes the displayed result, and it does so at the button press rather
        // than when a tag is presented.
        resultView.setText("");
        mode=2;
    }

    /**
     * Probes NfcA, NfcB, IsoDep, then Mifare Classic in that order, connecting and closing each
     * before the next, since only one technology connection may be open on a tag at a time. A tag
     * can report several technologies, so sections are appended in that order. An inner read
     * failure records its message and keeps the earlier lines, while a failed connect only logs
     * and adds nothing for that technology.
     */
    private String readTagInfo(Tag tag) {
        StringBuilder info = new StringBuilder();

        // 1. NfcA (ISO 14443-3A) 标签基本信息
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            try {
                nfcA.connect();
                byte[] id = nfcA.getTag().getId(); // 获取标签ID
                int sak = nfcA.getSak(); // 选择确认字节
                byte[] atqa = nfcA.getAtqa(); // 应答请求A

                info.append("NfcA标签信息:\n");
                info.append("ID: ").append(bytesToHex(id)).append("\n");
                info.append("SAK: ").append(String.format("%02X", sak)).append("\n");
                info.append("ATQA: ").append(bytesToHex(atqa)).append("\n");

                // 尝试读取前4个内存块
                try {
                    info.append("\n前几个块的内容:\n");
                    // Reads blocks 0 to 3. The first failed transceive ends the loop, so the
                    // remaining blocks are skipped and the error text is appended instead.
                    for (int i = 0; i < 4; i++) {
                        // 读取命令: 0x30 + 块号
                        byte[] block = nfcA.transceive(new byte[]{(byte) 0x30, (byte) i});
                        info.append("块 ").append(i).append(": ").append(bytesToHex(block)).append("\n");
                    }
                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "读取NfcA内存块失败", e);
                    info.append("读取内存块失败: ").append(e.getMessage()).append("\n");
                }

                nfcA.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取NfcA标签失败", e);
            }
        }

        // 2. NfcB (ISO 14443-3B) 标签信息
        NfcB nfcB = NfcB.get(tag);
        if (nfcB != null) {
            try {
                nfcB.connect();
                byte[] id = nfcB.getTag().getId();
                byte[] appData = nfcB.getApplicationData();
                byte[] protocolInfo = nfcB.getProtocolInfo();

                info.append("\nNfcB标签信息:\n");
                info.append("ID: ").append(bytesToHex(id)).append("\n");
                info.append("应用数据: ").append(bytesToHex(appData)).append("\n");
                info.append("协议信息: ").append(bytesToHex(protocolInfo)).append("\n");

                // 尝试解析应用数据
                try {
                    info.append("\n应用数据详细:\n");
                    // Decoded with the platform default charset, so binary data shows as
                    // unreadable characters. Any exception here is caught, and only this line is
                    // replaced by a failure note.
                    info.append("应用数据(ASCII): ").append(new String(appData)).append("\n");
                } catch (Exception e) {
                    Log.e("NFCReaderWriter", "解析NfcB应用数据失败", e);
                    info.append("解析应用数据失败\n");
                }

                nfcB.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取NfcB标签失败", e);
            }
        }

        // 3. IsoDep (ISO 14443-4) 标签基本信息
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            try {
                isoDep.connect();

                info.append("\nIsoDep标签信息:\n");
                info.append("最大传输长度: ").append(isoDep.getMaxTransceiveLength()).append("\n");
                info.append("超时: ").append(isoDep.getTimeout()).append("ms\n");

                // 尝试发送基本命令
                try {
                    // 发送SELECT命令
                    byte[] command = new byte[]{
                            (byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, (byte) 0x07,
                            // AID
                            (byte) 0xA0, (byte) 0x00, (byte) 0x00, (byte) 0x04, (byte) 0x18, (byte) 0x00, (byte) 0x00, (byte) 0x00
                    };
                    byte[] response = isoDep.transceive(command);

                    info.append("SELECT命令响应: ").append(bytesToHex(response)).append("\n");
                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "发送SELECT命令失败", e);
                    info.append("SELECT命令失败: ").append(e.getMessage()).append("\n");
                }

                isoDep.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取IsoDep标签失败", e);
            }
        }

        // 4. Mifare Classic 标签信息
        MifareClassic mifareClassic = MifareClassic.get(tag);
        if (mifareClassic != null) {
            try {
                mifareClassic.connect();

                info.append("\nMifare Classic标签信息:\n");
                info.append("类型: ").append(getMifareTypeName(mifareClassic.getType())).append("\n");
                info.append("容量: ").append(mifareClassic.getSize()).append(" bytes\n");
                info.append("扇区数: ").append(mifareClassic.getSectorCount()).append("\n");
                info.append("块数: ").append(mifareClassic.getBlockCount()).append("\n");

                // 尝试读取几个扇区
                try {
                    // At most two sectors are read, so a card with 16 sectors shows only sectors 0
                    // and 1, and a card reporting zero sectors reads none.
                    int sectorsToRead = Math.min(2, mifareClassic.getSectorCount()); // 只读前2个扇区
                    for (int sector = 0; sector < sectorsToRead; sector++) {
                        info.append("\n扇区 ").append(sector).append(":\n");

                        // 使用默认密钥认证
                        boolean authenticated = mifareClassic.authenticateSectorWithKeyA(
                                sector, MifareClassic.KEY_DEFAULT);

                        if (authenticated) {
                            int firstBlock = mifareClassic.sectorToBlock(sector);
                            // Covers the whole sector. For example, sector 1 on a card with 4
                            // blocks per sector starts at block 4 and reads blocks 4 through 7.
                            for (int block = firstBlock; block < mifareClassic.sectorToBlock(sector) + mifareClassic.getBlockCountInSector(sector); block++) {
                                byte[] blockData = mifareClassic.readBlock(block);
                                info.append("  块 ").append(block).append(": ").append(bytesToHex(blockData)).append("\n");
                            }
                        } else {
                            info.append("  扇区 ").append(sector).append(" 认证失败\n");
                        }
                    }
                } catch (IOException e) {
                    Log.e("NFCReaderWriter", "读取Mifare Classic扇区失败", e);
                    info.append("读取扇区失败: ").append(e.getMessage()).append("\n");
                }

                mifareClassic.close();
            } catch (IOException e) {
                Log.e("NFCReaderWriter", "读取Mifare Classic标签失败", e);
            }
        }

        // Returns null only when no technology added any text, which onNewIntent reports as
        // unreadable tag data.
        return info.length() > 0 ? info.toString() : null;
    }

    /**
     * Any type value other than the three known constants is labelled unknown.
     */
    private String getMifareTypeName(int type) {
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

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_nfc_activity);

        titleView = findViewById(R.id.title_text_view);
        titleView.setText("NFC 标签读写PendingIntent");
        statusView = findViewById(R.id.status_text_view);
        resultView = findViewById(R.id.result_text_view);
        writeButton = findViewById(R.id.write_button);
        readButton = findViewById(R.id.read_button);
        clearButton = findViewById(R.id.clear_button);

        // 设置 IntentFilter 以过滤 NFC 相关事件
        intentFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };

        // 设置支持的技术列表
        techLists = new String[][]{
                new String[]{NfcA.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{Ndef.class.getName()},
                new String[]{NdefFormatable.class.getName()},
                new String[]{IsoDep.class.getName()}
        };

        writeButton.setOnClickListener(view ->setWriteMode(view));
        readButton.setOnClickListener(view ->setReadMode(view));
        clearButton.setOnClickListener(view ->setClearMode(view));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Log.d("NFCReaderWriter", "Received NFC intent with action: " + action);

        if (action == null) {
            statusView.setText("接收到的Intent Action为null");
            return;
        }

        if (action.equals(NfcAdapter.ACTION_TAG_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                // The technology list is built for every tag but shown only in read mode; write
                // and clear put just their outcome in the status.
                String[] techList = tag.getTechList();
                StringBuilder techInfo = new StringBuilder("检测到NFC标签，支持技术：\n");
                for (String tech : techList) {
                    techInfo.append("- ").append(tech).append("\n");
                }

                if(mode==0){
                    // NDEF content is tried first, and the raw per-technology dump is used only
                    // when this returns null.
                    String content =NfcUtils.readNdefContent(tag);
                    if (content != null) {
                        Log.d("NFCReaderWriter", "Received NFC intent with content: " + content);
                        resultView.setText(content);
                        statusView.setText(techInfo + "读取成功");
                    }else{
                        String tagInfo = readTagInfo(tag);
                        if (tagInfo != null) {
                            resultView.setText(tagInfo);
                            statusView.setText(techInfo + "读取成功");
                        } else {
                            statusView.setText(techInfo + "无法读取标签数据");
                        }
                    }
                }else if(mode==1){
                    // The same fixed URI and package name are written to every tag presented in
                    // this mode.
                    String url = "https://api.door-service.example/iosApp/openDoor?id=door@DOOR_ID_PLACEHOLDER&villageId=VILLAGE_ID_PLACEHOLDER";
                    String packageName="com.calnovia.ehome";
                    //写入NDEF打开指定包名的地址URI记录
                    boolean result=NfcUtils.writeUriRecord(tag,url,packageName);
                    if(result){
                        statusView.setText("写入成功");
                    }else{
                        statusView.setText("写入失败");
                    }
                }else if(mode==2){
                    // The result view was already emptied by the clear button, so only the status
                    // reports the outcome.
                    boolean result=NfcUtils.clearTag(tag);
                    if(result){
                        statusView.setText("清除成功");
                    }else{
                        statusView.setText("清除失败");
                    }
                }

            } else {
                statusView.setText("未检测到NFC标签信息");
            }
        } else {
            statusView.setText("接收到非NFC意图: " + action);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Dispatch must be disabled before the activity leaves the foreground, matching the enable
        // in onResume.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Enabled on each resume so that tags scanned while this screen is visible come here
            // with priority over other handlers.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
    }

    @SuppressLint({"WrongConstant", "UnspecifiedImmutableFlag"})
    @Override
    protected void onStart() {
        super.onStart();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            Toast.makeText(this, "此设备不支持NFC", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A disabled NFC setting only produces a warning. Setup still continues, so the
        // PendingIntent exists for onResume.
        if (!nfcAdapter.isEnabled()) {
            Toast.makeText(this, "请开启NFC功能", Toast.LENGTH_SHORT).show();
        }
        // SINGLE_TOP makes the dispatched intent reach onNewIntent of the running instance instead
        // of starting a new copy of the activity.
        Intent intent = new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 前台分发需要可变的PendingIntent，系统才能填入标签信息
        pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }
}
