/*
 * Home screen showing the note list and the signed-in user's board. onCreate connects
 * NoteListManager to the RecyclerView, loads the stored user and draws the board with
 * UserInfoUpdater. It then registers as a UserListener before starting a silent login. A later
 * change of user arrives in onUserChanged, which moves to the UI thread through UserChangedTask.
 * The options menu starts note creation, the update check and feedback.
 */
package com.obvatec.acgnote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.acgnote.user.BlurUtils;
import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserListener;
import com.obvatec.acgnote.user.UserManager;
import com.obvatec.teamapps.FeedbackDialog;

public class MainActivity extends AppCompatActivity implements UserListener {

    Context context = this;

    NoteListManager noteList;

    //显示已下载的头像及其模糊背景
    static void showAvatar(MainActivity activity, User user) {
        // The file at getAvatarPath is decoded once, and the same bitmap feeds both the avatar
        // and, after BlurUtils.blur, the background.
        Bitmap avatar = BitmapFactory.decodeFile(user.getAvatarPath(activity.context));
        ((ImageView) activity.findViewById(R.id.nav_user_avatar)).setImageBitmap(avatar);
        ((ImageView) activity.findViewById(R.id.image_bg)).setImageBitmap(BlurUtils.blur(avatar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        noteList = new NoteListManager((RecyclerView) findViewById(R.id.note_list));
        noteList.setCallback(new MainNoteLoadCallback(this));
        User user = UserManager.loadUser(context, "user");
        UserInfoUpdater updater = new UserInfoUpdater(this, user);
        findViewById(R.id.user_info_board).setOnClickListener(new UserBoardClickListener(updater));
        // Runs on the current thread, so the board shows the stored user before any login result
        // arrives.
        updater.run();
        // Registering before loginSilently means any change that the login reports can reach
        // onUserChanged.
        UserManager.getInstance().addListener(this);
        UserManager.getInstance().loginSilently(context, user);
    }

    //登录或上传头像后，在UI线程更新用户信息并重新加载笔记
    @Override
    public void onUserChanged(User user) {
        runOnUiThread(new UserChangedTask(this, user));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this screen comes back while NoteSync reports a sync in progress, that sync state
        // is reset.
        if (NoteSync.isSyncing()) {
            NoteSync.reset();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The controller is not kept; it is created only for the work it does on the menu and
        // noteList.
        new NoteSearchController(this, menu, noteList);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // A null note makes AddNoteActivity open in add mode (mode 1).
            AddNoteActivity.start(this, null);
            return true;
        } else if (id == R.id.action_check_update) {
            new FeedbackDialog().checkForUpdate(this);
            return true;
        } else if (id == R.id.action_feedback) {
            User user = UserManager.loadUser(context, "user");
            // A user without an id sends empty strings as both id and name.
            new FeedbackDialog().showFeedbackDialog(this, user.isEmpty() ? "" : user.id, user.isEmpty() ? "" : user.name);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
