/*
 * Tests the main menu's update check and feedback against releases and messages kept by the local
 * servers. A newer release is shown with its size and description. Confirming it downloads the
 * file and starts the installer on it. The same version, or an app the service doesn't know, gives
 * a short message. An empty feedback is dropped and a filled one reaches the server with the user.
 */
package com.obvatec.acgnote;

import android.content.Intent;
import android.text.format.Formatter;
import android.widget.EditText;

import com.google.common.io.ByteStreams;
import com.obvatec.acgnote.user.User;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpdateAndFeedbackTest extends ScreenTestBase {

    private String checkForUpdate(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_check_update);
        settle();
        return dialogText();
    }

    @Test
    public void aNewerReleaseIsShownThenDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[2345];
        // One nonzero byte keeps the downloaded content from being all zeros, so a wrong file is
        // caught.
        apk[7] = 42;
        servers.addRelease("com.obvatec.acgnote", 2, "2.0", "新增搜索", apk);
        MainActivity main = launch(MainActivity.class);
        // The message uses \r\n between its lines, and the size is formatted the same way the app
        // formats it.
        assertEquals("检测更新\n最新版本：2.0\r\n软件大小：" + Formatter.formatFileSize(app, 2345)
                + "\r\n版本简介：\r\n新增搜索\r\n\n取消\n确定", checkForUpdate(main));
        clickDialog("确定");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The bytes behind the install intent's data URI must equal the release file, so the whole
        // download is checked.
        assertArrayEquals(apk, ByteStreams.toByteArray(app.getContentResolver().openInputStream(install.getData())));
    }

    @Test
    public void theNewestVersionSaysSo() {
        servers.addRelease("com.obvatec.acgnote", 1, "1.0", "首版", new byte[1]);
        // A release with version code 1 counts as up to date, while code 2 in the first test
        // counts as newer.
        assertEquals("检测更新\n已是最新版本！\n确定", checkForUpdate(launch(MainActivity.class)));
    }

    @Test
    public void anAppTheServiceDoesNotKnowFails() {
        // No release is added, so the service has no version of this package to return.
        assertEquals("检测更新\n检测更新失败,未查询到本应用！\n确定", checkForUpdate(launch(MainActivity.class)));
    }

    @Test
    public void feedbackIsSentWithTheUserAndEmptyFeedbackIsNot() {
        User user = logIn("fan@acg.example", "阿宅");
        MainActivity main = launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        // The first submit has an empty input; the server ends with just one entry, so that submit
        // sent nothing.
        clickDialog("提交反馈");
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        ((EditText) dialog().findViewById(R.id.team_app_feedback_input)).setText("希望支持导出");
        clickDialog("提交反馈");
        // The server records each entry as package|user id|user name|message from the request's
        // fields.
        assertEquals(Arrays.asList("com.obvatec.acgnote|" + user.id + "|阿宅|希望支持导出"), servers.feedback());
        assertEquals("检测更新\n反馈已提交，谢谢！\n确定", dialogText());
    }
}
