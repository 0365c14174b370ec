package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.android.base.application.BaseApp;

import app.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardUtils {
    public static void clearClipboard() {
        try {
            ClipboardManager cm = (ClipboardManager)BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return;
            }

            try {
                // The current clip is written back before clearing; any failure in this sequence
                // is ignored.
                ClipData tmp = cm.getPrimaryClip();
                cm.setPrimaryClip(tmp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // clearPrimaryClip exists only from API 28; older versions overwrite the clip
                    // with null text.
                    cm.clearPrimaryClip();
                } else {
                    cm.setText(null);
                }
            } catch (Exception e) {
                // ignore
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyText(String text) {
        // Throws if the clipboard service is null, unlike clearClipboard.
        ClipboardManager clipboard = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", text);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

    public static List<String> getClipboardTexts() {
        try {
            ClipboardManager clipboard = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            // Returns null, never an empty list, when there is no clip, no items, or any item
            // fails.
            int count = clipData.getItemCount();
            if (count > 0) {
                List<String> texts = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    // An item with no text throws here, so one such item makes the whole result
                    // null.
                    String text = item.getText().toString();
                    texts.add(text);
                }
                return texts;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 从剪贴板获取到邀请码则返回，失败则返回null
     */
    public static String getInvitationCode() {
        try {
            List<String> texts = getClipboardTexts();
            if (CollectionUtils.isNotEmpty(texts)) {
                for (String text : texts) {
                    // The prefix form wins; the rest of the text after the prefix is returned
                    // unchanged, with no check on it.
                    if (text.startsWith("MelteZoDragonManor:")) {
                        return text.substring("MelteZoDragonManor:".length());
                    }
                    else if (text.contains("邀请码")) {
                        // Otherwise the first run of digits that directly follows the label is
                        // taken; text with no digits after the label is skipped.
                        String pattern = "邀请码(\\d+)";
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(text);
                        if (m.find()) {
                            return m.group(1);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
