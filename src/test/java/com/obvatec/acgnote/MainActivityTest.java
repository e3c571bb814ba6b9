/*
 * Screen tests for the main list, built on ScreenTestBase helpers. In each test, logIn and the
 * servers fixture set up state, launch and settle start the screen, and dialogText and texts read
 * back what is shown. The tests cover the login prompts, ordering and layout of notes, the welcome
 * note for an empty account, paging, and the user board with its downloaded avatar.
 */
package com.obvatec.acgnote;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserManager;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ScreenTestBase {

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
     * visible positions work. NoteEditingTest reuses this method.
     */
    static View item(MainActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.note_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void promptsToLogInWhenNobodyIs() {
        launch(MainActivity.class);
        // dialogText joins the title, message and button labels with newlines.
        assertEquals("提示\n请先登录（与星云账号通用）\n注册\n登录", dialogText());
    }

    @Test
    public void promptsAgainWhenTheServiceRefusesTheSavedUser() {
        User user = logIn("old@acg.example", "旧人");
        // The password is replaced with one the service refuses and saved before launch, so the
        // silent login fails.
        user.password = "stale";
        UserManager.saveUser(app, "user", user);
        launch(MainActivity.class);
        assertEquals("提示\n用户验证失败\n注册\n登录", dialogText());
    }

    @Test
    public void listsTheUsersNotesNewestFirstInTwoColumns() {
        User user = logIn("fan@acg.example", "阿宅");
        // The current time makes the newest note show only HH:mm. substring(11, 16) cuts that part
        // from "yyyy-MM-dd HH:mm:ss", because the date and its space fill the first 11 characters.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        servers.addNote(user.id, "旧番", "老感想", "2020-01-02 03:04:05", "热血");
        servers.addNote(user.id, "新番", "新感想", now, "治愈", "日常");
        MainActivity activity = launch(MainActivity.class);

        assertEquals("动漫笔记[2]", activity.getTitle().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.note_list);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("新番\n" + now.substring(11, 16) + "\n新感想\n治愈\n日常", texts(item(activity, 0)));
        // An older note shows its date instead, and its tags are rendered as CardView chips.
        assertEquals("2020-01-02", ((TextView) item(activity, 1).findViewById(R.id.anime_log_time)).getText().toString().trim());
        assertTrue(((ViewGroup) item(activity, 1).findViewById(R.id.note_tags)).getChildAt(0) instanceof CardView);
    }

    @Test
    public void welcomesAUserWithNoNotes() {
        logIn("new@acg.example", "新人");
        MainActivity activity = launch(MainActivity.class);
        // An account with no notes still gets exactly one list item, the welcome note.
        assertEquals(1, activity.noteList.notes.size());
        assertTrue(texts(item(activity, 0)).startsWith("欢迎使用\n"));
        assertTrue(texts(item(activity, 0)).endsWith("\n你还没有自己的笔记，点击右上角添加按钮，添加第一条笔记！\n欢迎"));
    }

    @Test
    public void loadsTheSecondPageOnceTheThirtiethNoteIsShown() {
        User user = logIn("many@acg.example", "多");
        // Thirty-one notes, one per day. The first page holds 30, and bringing index 29 (the 30th)
        // into view loads the second page, giving 31 and a title count of 31.
        for (int day = 1; day <= 31; day++) {
            servers.addNote(user.id, "番" + day, "感想", String.format("2020-01-%02d 00:00:00", day));
        }
        MainActivity activity = launch(MainActivity.class);
        assertEquals(30, activity.noteList.notes.size());
        ((RecyclerView) activity.findViewById(R.id.note_list)).scrollToPosition(29);
        settle();
        assertEquals(31, activity.noteList.notes.size());
        assertEquals("动漫笔记[31]", activity.getTitle().toString());
    }

    @Test
    public void theUserBoardShowsTheUserAndTheAvatarFromAvatarUrl() throws Exception {
        User user = logIn("fan@acg.example", "阿宅");
        user.avatarUrl = "http://api.example/acgnote/avatar/" + user.id + ".png";
        UserManager.saveUser(app, "user", user);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A tiny 8×8 PNG. The bytes saved at getAvatarPath must equal the served bytes, which
        // shows the avatar was downloaded from avatarUrl. Blurring it scales down to 1×1 and back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        servers.setAvatar(user.id, png.toByteArray());
        MainActivity activity = launch(MainActivity.class);

        assertEquals("阿宅\nfan@acg.example", texts(activity.findViewById(R.id.user_info_board)));
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(user.getAvatarPath(app)).toPath()));
        assertTrue(((ImageView) activity.findViewById(R.id.nav_user_avatar)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) activity.findViewById(R.id.image_bg)).getDrawable() instanceof BitmapDrawable);
    }
}
