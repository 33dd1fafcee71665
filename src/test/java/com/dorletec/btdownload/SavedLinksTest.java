/*
 * Covers the main screen's saved-links grid, which is built from the "website" setting: entries
 * joined by "*", each written as title~~address. The tests cover listing and opening links, the
 * add dialog and its checks, a "*" inside a title, the ismeiju mode of the search field, clearing
 * the list, and the fixed search page.
 */
package com.dorletec.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mineza.myapplication.view.WebCrossActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedLinksTest extends AppHarness {
    /**
     * Three entries, the third with an empty address, which the grid still lists but will not
     * open.
     */
    private static final String SAVED = "甲~~http://a.example/*乙~~http://b.example/*丙~~";

    private MainActivity main;
    private GridView grid;

    /**
     * ismeiju changes what the search field does, and qqgroup is the text that cancel copies in
     * that mode.
     */
    private void open(String ismeiju) throws Exception {
        prefs().edit().putString("website", SAVED).putString("ismeiju", ismeiju)
                .putString("qqgroup", "group-7").commit();
        main = openMain();
        grid = main.findViewById(R.id.list_self);
    }

    private String title(int position) {
        // Asks the adapter for a fresh cell, passing no recycled view, and reads its text.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theGridListsTheSavedLinksAndOpensThemInTheBrowser() throws Exception {
        open("0");
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("乙", title(1));
        // Position 1 is 乙, so the browser receives its address in the BASEURL extra.
        grid.performItemClick(null, 1, 1);
        Intent intent = started();
        assertEquals(WebCrossActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://b.example/", intent.getStringExtra("BASEURL"));

        // 丙 has no address, so nothing starts and a toast is shown instead.
        grid.performItemClick(null, 2, 2);
        assertNull(started());
        assertEquals("内容准备中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddDialogNeedsBothFieldsThenAppendsTheLink() throws Exception {
        open("0");
        main.findViewById(R.id.txtzidingyi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtext)).setText("丁");
        // A title without an address is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.choosepage_sure).performClick();
        assertEquals("请输入网址和标题", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.choosepage_edittext)).setText("http://d.example/");
        dialog.findViewById(R.id.choosepage_sure).performClick();
        assertFalse(dialog.isShowing());
        // The new entry is appended after a "*" separator, and the grid refreshes without
        // reopening the screen.
        assertEquals(SAVED + "*丁~~http://d.example/", prefs().getString("website", null));
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("丁", title(3));
    }

    @Test
    public void aStarInATitleNeitherCrashesTheGridNorGetsSaved() throws Exception {
        prefs().edit().putString("website", "甲*乙~~http://a.example/").commit();
        main = openMain();
        grid = main.findViewById(R.id.list_self);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("内容准备中", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.txtzidingyi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtext)).setText("丙*丁");
        ((EditText) dialog.findViewById(R.id.choosepage_edittext)).setText("http://c.example/");
        // A "*" in the title would split the entry in two on the next read, so the save is refused
        // and the stored value stays unchanged.
        dialog.findViewById(R.id.choosepage_sure).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("甲*乙~~http://a.example/", prefs().getString("website", null));
    }

    @Test
    public void withIsmeijuSetTheSearchFieldAddsALinkAndCancelCopiesTheGroup() throws Exception {
        open("1");
        // With ismeiju "1", the search field opens a dialog rather than a search.
        main.findViewById(R.id.et_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel in this mode copies qqgroup to the clipboard and opens nothing.
        dialog.findViewById(R.id.choosepage_cancel).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("group-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(started());
    }

    @Test
    public void clearEmptiesTheSavedLinks() throws Exception {
        open("0");
        main.findViewById(R.id.txtclear).performClick();
        // Clearing stores an empty string rather than removing the key, and it empties the grid.
        assertEquals("", prefs().getString("website", null));
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensTheFixedSearchPage() throws Exception {
        open("0");
        main.findViewById(R.id.txtsearch).performClick();
        Intent intent = started();
        assertEquals(WebCrossActivity.class.getName(), intent.getComponent().getClassName());
        // Only the prefix of the fixed search address is checked, not the value of the word
        // parameter.
        assertTrue(intent.getStringExtra("BASEURL").startsWith("https://m.baidu.com/s?word="));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
