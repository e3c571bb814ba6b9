/*
 * End-to-end note flows: opening a note's detail from the list, adding, editing, deleting, and
 * trying to delete the welcome note. The helpers keep the main ActivityController so a test can
 * pause and resume it and read the list as the user would see it on return. Started activities are
 * not launched automatically, so each screen is built from the intent that was last started.
 */
package com.obvatec.acgnote;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvatec.acgnote.note.Note;
import com.obvatec.acgnote.user.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteEditingTest extends ScreenTestBase {

    /**
     * Kept so firstItemAfterResume can drive the same activity's lifecycle.
     */
    private ActivityController<MainActivity> main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main.get();
    }

    private NoteDetailActivity openFirstNote() {
        // The click only records an intent; the detail activity is then built from that intent.
        MainActivityTest.item(startMain(), 0).performClick();
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return detail;
    }

    private String firstItemAfterResume() {
        // A pause and resume is what the main screen goes through when another screen closes over
        // it.
        main.pause().resume();
        settle();
        return texts(MainActivityTest.item(main.get(), 0));
    }

    private String saveAndClose(AddNoteActivity add) {
        // Buttons are found by their label on the decor view. Dismissing the result dialog must
        // also finish the editor.
        click(add.getWindow().getDecorView(), "保存");
        String result = dialogText();
        clickDialog("确定");
        assertTrue(add.isFinishing());
        return result;
    }

    /**
     * Depth-first search for the first EditText, used to reach the field inside the tag dialog.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String time(MainActivity activity) {
        // Reads HH:mm from the saved note itself rather than the clock, so a minute change during
        // the test cannot break the check.
        return ((Note) activity.noteList.notes.get(0)).getInSystemTime().substring(11, 16);
    }

    @Test
    public void tappingANoteShowsItWithTheAnimesWeightedTags() {
        // Another user's note on the same anime adds to the anime's tag weights. 热血 appears in
        // both notes, giving (2), while 战斗 appears only once, giving (1).
        User other = logIn("other@acg.example", "路人");
        User user = logIn("fan@acg.example", "阿宅");
        servers.addNote(other.id, "进击的巨人", "别人的", "2020-01-01 00:00:00", "热血");
        servers.addNote(user.id, "进击的巨人", "好看", "2020-01-02 03:04:05", "热血", "战斗");
        NoteDetailActivity detail = openFirstNote();

        assertEquals("进击的巨人", detail.getTitle().toString());
        assertEquals("好看", text(detail, R.id.note_detail_thoughts));
        assertEquals("2020-01-02 03:04:05", text(detail, R.id.note_detail_log_time));
        assertEquals("热血\n战斗", texts(detail.findViewById(R.id.note_detail_my_tags_layout)));
        assertEquals("动漫名：进击的巨人\n集数：0", text(detail, R.id.note_detail_anime));
        assertEquals("热血(2)\n战斗(1)", texts(detail.findViewById(R.id.note_detail_anime_tags_layout)));
    }

    @Test
    public void addingANoteSavesItAndListsIt() {
        logIn("new@acg.example", "新人");
        shadowOf(startMain()).clickMenuItem(R.id.action_add);
        AddNoteActivity add = next(main.get(), AddNoteActivity.class);
        add.animeNameEdit.setText("新番");
        add.thoughtsEdit.setText("感想");
        click(add.getWindow().getDecorView(), "添加标签");
        // Two space-separated words become two tags, shown in the order they were typed.
        field(dialog().getWindow().getDecorView()).setText("热血 治愈");
        clickDialog("确定");

        assertEquals("提示\n执行结果：保存成功\n确定", saveAndClose(add));
        String item = firstItemAfterResume();
        assertEquals("新番\n" + time(main.get()) + "\n感想\n热血\n治愈", item);
        assertEquals("动漫笔记[1]", main.get().getTitle().toString());
    }

    @Test
    public void editingANoteFromItsDetailSavesTheNewThoughts() {
        User user = logIn("fan@acg.example", "阿宅");
        servers.addNote(user.id, "旧番", "老感想", "2020-01-02 03:04:05", "热血");
        NoteDetailActivity detail = openFirstNote();
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        AddNoteActivity edit = next(detail, AddNoteActivity.class);

        assertEquals("旧番", edit.animeNameEdit.getText().toString());
        assertEquals("老感想", edit.thoughtsEdit.getText().toString());
        // The tags appear because the posted SaveTagsRunnable has run by the time settle()
        // returns.
        assertEquals("热血", texts(edit.tagsLayout));
        edit.thoughtsEdit.setText("新感想");
        assertEquals("提示\n执行结果：保存成功\n确定", saveAndClose(edit));
        assertTrue(firstItemAfterResume().endsWith("\n新感想\n热血"));
    }

    @Test
    public void deletingANoteAfterConfirmingRemovesItFromTheServiceAndTheList() {
        User user = logIn("fan@acg.example", "阿宅");
        servers.addNote(user.id, "旧番", "老感想", "2020-01-02 03:04:05");
        servers.addNote(user.id, "新番", "新感想", "2020-01-03 03:04:05");
        NoteDetailActivity detail = openFirstNote();
        assertEquals("动漫笔记[2]", main.get().getTitle().toString());
        shadowOf(detail).clickMenuItem(R.id.action_delete);

        // The newest note is listed first, so the first row and the confirmation name 新番.
        assertEquals("删除确认\n确认删除笔记：新番\n确定", dialogText());
        clickDialog("确定");
        // The server has already dropped the note before the success dialog is dismissed.
        assertEquals(1, servers.noteCount(user.id));
        assertEquals("提示\n执行结果：保存成功\n确定", dialogText());
        clickDialog("确定");
        assertTrue(detail.isFinishing());
        assertTrue(firstItemAfterResume().startsWith("旧番\n"));
        assertEquals(1, main.get().noteList.notes.size());
        assertEquals("动漫笔记[1]", main.get().getTitle().toString());
    }

    @Test
    public void deletingTheWelcomeNoteOnlyToastsThatItHasNoId() {
        logIn("new@acg.example", "新人");
        shadowOf(openFirstNote()).clickMenuItem(R.id.action_delete);
        Dialog confirm = dialog();
        // Clearing the logs first means the later check sees only what the confirm click did.
        ShadowLog.clear();
        clickDialog("确定");

        assertEquals("笔记ID不能为空", ShadowToast.getTextOfLatestToast());
        // The same confirmation dialog is still current, no HTTP request is logged, and only the
        // toast about the missing note ID appears.
        assertSame(confirm, dialog());
        assertTrue(ShadowLog.getLogsForTag("network.HttpRequest").isEmpty());
    }
}
