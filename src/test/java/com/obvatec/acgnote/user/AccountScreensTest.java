/*
 * Tests the account screens: sign-up, logging in from the main screen, the user board menu,
 * changing and resetting a password, and uploading an avatar. Each test presses buttons by their
 * visible labels through ScreenTestBase helpers. It then checks the dialog text, which screen
 * opened next, and what the local servers or the saved user file hold.
 */
package com.obvatec.acgnote.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvatec.acgnote.MainActivity;
import com.obvatec.acgnote.R;
import com.obvatec.acgnote.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends ScreenTestBase {

    static void press(Activity activity, String label) {
        // Searches the whole window, so any visible text in the activity can be pressed.
        click(activity.getWindow().getDecorView(), label);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills all three fields and presses the register button; the password is PASSWORD, so
     * logIn-style checks can reuse it.
     */
    static void signUp(SignActivity sign, String email) {
        sign.emailInput.setText(email);
        sign.nicknameInput.setText("新人");
        sign.passwordInput.setText(PASSWORD);
        press(sign, "注册");
    }

    @Test
    public void registersAnEmailOnceThenOffersToLogIn() {
        SignActivity sign = launch(SignActivity.class);
        signUp(sign, "new@acg.example");
        assertEquals("注册成功\n注册成功，请点击登录！\n登录", dialogText());
        clickDialog("登录");
        // The login screen opened from the success dialog arrives with the registered email
        // already filled in.
        assertEquals("new@acg.example", next(sign, LoginActivity.class).emailInput.getText().toString());

        // The same email is refused the second time, and the server's reason appears in the
        // failure dialog.
        signUp(launch(SignActivity.class), "new@acg.example");
        assertEquals("注册失败\n注册失败，服务器消息：该邮箱已被注册", dialogText());
    }

    @Test
    public void logsInFromTheMainScreenAndShowsTheUsersNotes() {
        String id = servers.addUser("fan@acg.example", AccountUtils.encryptPassword(PASSWORD), "阿宅");
        servers.addNote(id, "新番", "感想", "2020-01-02 03:04:05");
        MainActivity main = launch(MainActivity.class);
        // With no saved user, the main screen opens with a dialog offering "登录", which starts
        // LoginActivity.
        clickDialog("登录");
        LoginActivity login = next(main, LoginActivity.class);
        login.emailInput.setText("fan@acg.example");
        login.passwordInput.setText("wrong");
        press(login, "登录");
        // A wrong password shows the app's own error string on the password field, not the
        // server's message.
        assertEquals(login.getString(R.string.error_incorrect_password), login.passwordInput.getError().toString());

        // While every request gets a 503 reply, the login screen must stay open.
        servers.setDown(true);
        login.passwordInput.setText(PASSWORD);
        press(login, "登录");
        assertFalse(login.isFinishing());
        servers.setDown(false);

        press(login, "登录");
        // After success, the saved user carries the server's id, the drawer shows the name and
        // email, and the title counts the one note as [1].
        assertEquals(id, UserManager.loadUser(app, "user").id);
        assertTrue(login.isFinishing());
        assertEquals("阿宅\nfan@acg.example", text(main, R.id.nav_user_name) + "\n" + text(main, R.id.nav_user_email));
        assertEquals("动漫笔记[1]", main.getTitle().toString());
    }

    @Test
    public void theUserBoardMenuOpensLoginSignUpAndSettings() {
        MainActivity main = launch(MainActivity.class);
        Class<?>[] screens = {LoginActivity.class, SignActivity.class, UserSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The board is pressed anew each round; the dialog must list the three entries in this
            // order, and picking entry i must start screens[i].
            main.findViewById(R.id.user_info_board).performClick();
            settle();
            assertEquals("登录\n注册\n个人信息设置", dialogText());
            ListView list = ((AlertDialog) dialog()).getListView();
            list.performItemClick(list.getChildAt(i), i, i);
            settle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changesThePasswordSoThatTheNewOneLogsIn() {
        logIn("fan@acg.example", null); // a user whose name was never saved
        UserSettingActivity setting = launch(UserSettingActivity.class);
        press(setting, "修改密码");
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
        change.passwordInput.setText("newpass");
        // The new password is sent while the user is logged in, and the server replaces the stored
        // one.
        press(change, "修改密码");
        assertEquals("提示\n密码修改成功", dialogText());

        // A fresh login with the new password finishing proves the change reached the server.
        LoginActivity login = launch(LoginActivity.class);
        login.emailInput.setText("fan@acg.example");
        login.passwordInput.setText("newpass");
        press(login, "登录");
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetsThePasswordOfARegisteredEmailOnly() {
        servers.addUser("fan@acg.example", AccountUtils.encryptPassword(PASSWORD), "阿宅");
        LoginActivity login = launch(LoginActivity.class);
        press(login, "忘记密码？");
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        reset.emailInput.setText("fan@acg.example");
        press(reset, "重置密码");
        // The server accepts a registered email but leaves its password unchanged; an unknown
        // email gets the "该邮箱未注册" failure.
        assertEquals("提示\n已受理 fan@acg.example 的密码重置请求；本服务不能发送邮件，密码未更改", dialogText());
        reset.emailInput.setText("nobody@acg.example");
        press(reset, "重置密码");
        assertEquals("提示\n该邮箱未注册", dialogText());
    }

    @Test
    public void uploadsAPickedAvatarThatTheMainScreenThenShows() throws Exception {
        User user = logIn("fan@acg.example", "阿宅");
        // The user is saved again with an avatar URL, so the main screen has one to load when it
        // launches.
        user.avatarUrl = "http://api.example/acgnote/avatar/" + user.id + ".png";
        UserManager.saveUser(app, "user", user);
        MainActivity main = launch(MainActivity.class);
        UserSettingActivity setting = launch(UserSettingActivity.class);
        press(setting, "更换头像");
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The avatar button must start an image picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());

        File file = File.createTempFile("avatar", ".png");
        // A real 4×4 PNG is written so that its exact bytes can be traced to the server and to the
        // local avatar file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        byte[] png = Files.readAllBytes(file.toPath());
        // The file URI is handed back as the picker's result, which starts the upload.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        // the main screen's note reload shows its progress dialog right after the reply's
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).equals("提示\n头像上传成功")));
        // The server must now hold the same bytes for this user.
        assertArrayEquals(png, servers.avatar(user.id));
        // The main screen's avatar view holds a bitmap, and the user's local avatar file holds the
        // uploaded bytes.
        assertTrue(((ImageView) main.findViewById(R.id.nav_user_avatar)).getDrawable() instanceof BitmapDrawable);
        assertArrayEquals(png, Files.readAllBytes(Paths.get(user.getAvatarPath(app))));
    }
}
