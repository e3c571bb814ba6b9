/*
 * Tests search from MainActivity's toolbar SearchView. Before each test, the logged-in user gets
 * two notes and another user gets one. Each test then either types a query and picks one of the
 * three suggestions, or submits the query. It compares the anime names in main.noteList with the
 * expected order, which is newest note first.
 */
package com.obvatec.acgnote;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvatec.acgnote.note.Note;
import com.obvatec.acgnote.user.User;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SearchTest extends ScreenTestBase {
    private MainActivity main;
    private SearchView search;
    private User user;

    @Before
    public void openSearch() {
        user = logIn("fan@acg.example", "阿宅");
        String other = servers.addUser("other@acg.example", "-", "路人");
        // The times are a day apart (01-01, 01-02, 01-03), so newest-first order is fixed; the two
        // tag lists share "热血", and only the first note also has "战斗".
        servers.addNote(user.id, "进击的巨人", "震撼", "2020-01-01 00:00:00", "热血", "战斗");
        servers.addNote(user.id, "轻音少女", "可爱", "2020-01-02 00:00:00", "日常", "热血");
        servers.addNote(other, "巨人OVA", "补完", "2020-01-03 00:00:00", "战斗");
        main = launch(MainActivity.class);
        search = (SearchView) MenuItemCompat.getActionView(
                ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search));
        // Expanding the view makes setQuery reach its query field.
        search.setIconified(false);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object note : main.noteList.notes) {
            names.add(((Note) note).getAnime().getName());
        }
        return names;
    }

    private List<String> pick(String query, int suggestion) {
        search.setQuery(query, false);
        // The suggestion list is the first child of R.id.search_result; positions 0, 1 and 2 are
        // "我的动漫", "我的标签" and "全部动漫记录", in the order typingListsTheSuggestionsAndAnEmptyQueryNone
        // checks.
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.search_result)).getChildAt(0);
        list.performItemClick(null, suggestion, suggestion);
        settle();
        return names();
    }

    @Test
    public void typingListsTheSuggestionsAndAnEmptyQueryNone() {
        search.setQuery("巨人", false);
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.search_result)).getChildAt(0);
        assertEquals(Arrays.asList("我的动漫：巨人", "我的标签：巨人", "全部动漫记录：巨人"),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1), list.getAdapter().getItem(2)));
        search.setQuery("", false);
        // Clearing the query empties the suggestions.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void myAnimeListsTheUsersNotesWhoseNameHoldsTheQuery() {
        assertEquals(Arrays.asList("进击的巨人"), pick("巨人", 0));
    }

    @Test
    public void myTagsListsTheUsersNotesCarryingEveryTag() {
        // A single tag matches both of the user's notes, newer first; two space-separated tags
        // keep only the note that carries both.
        assertEquals(Arrays.asList("轻音少女", "进击的巨人"), pick("热血", 1));
        assertEquals(Arrays.asList("进击的巨人"), pick("热血 战斗", 1));
    }

    @Test
    public void allRecordsListsEveryUsersNotes() {
        // The other user's note is included, and its 2020-01-03 time puts it ahead of the user's
        // own note from 2020-01-01.
        assertEquals(Arrays.asList("巨人OVA", "进击的巨人"), pick("巨人", 2));
    }

    @Test
    public void allRecordsHidesItsProgressWhenTheServiceIsDown() {
        servers.setDown(true);
        pick("巨人", 2);
        // With every request answered 503, the progress dialog shown for the search must still be
        // dismissed.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void submittingSearchesByNameAndClosingBringsBackAllNotes() {
        search.setQuery("轻音", true);
        settle();
        assertEquals(Arrays.asList("轻音少女"), names());
        search.setQuery("", false);
        // The query is emptied before the close button is pressed, and the list then comes back
        // unfiltered.
        search.findViewById(R.id.search_close_btn).performClick();
        settle();
        assertEquals(Arrays.asList("轻音少女", "进击的巨人"), names());
    }

    @Test
    public void afterClosingTheListLoadsItsSecondPage() {
        // Adds 29 older notes, so the user has 31 in all and the two 2020 notes come first.
        for (int day = 1; day <= 29; day++) {
            servers.addNote(user.id, "番" + day, "感想", String.format("2019-01-%02d 00:00:00", day));
        }
        search.setQuery("", false);
        search.findViewById(R.id.search_close_btn).performClick();
        settle();
        ((RecyclerView) main.findViewById(R.id.note_list)).scrollToPosition(29);
        settle();
        // Scrolling to position 29 must load the next page, so all 31 notes end up in the list.
        assertEquals(31, main.noteList.notes.size());
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        search.setQuery("不存在", true);
        settle();
        // A search with no match shows a dialog with the title "提示" and a count of 0.
        assertEquals("提示\n搜索结果：0", dialogText());
    }
}
