/*
 * Adds the FAQ fragment to a bare activity and checks its list against the faq_titles and
 * faq_bodies arrays. There is one row per title, and a row's body starts hidden. An item click on
 * the row shows the body with the matching text, and a second click hides it again.
 */
package com.privinex.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privinex.sdk.ui.fragments.FaqFragment;

import lib.sdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The FAQ list: each title shows, and a tap opens or closes its body. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void tapOpensAndClosesTheBody() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FaqFragment.newInstance()).commitNow();
        ListView list = host.findViewById(app.resourceids.ViewIds.faqList);
        String[] titles = host.getResources().getStringArray(R.array.faq_titles);
        assertEquals(titles.length, list.getAdapter().getCount());

        // Built directly with no view to reuse. The same row object is passed to each click, so
        // the body checked afterwards is the one those clicks acted on.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(titles[1], ((TextView) row.findViewById(R.id.faq_title)).getText().toString());
        View body = row.findViewById(R.id.faq_body);
        assertEquals(View.GONE, body.getVisibility());

        list.performItemClick(row, 1, 1);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(host.getResources().getStringArray(R.array.faq_bodies)[1],
                ((TextView) body).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals(View.GONE, body.getVisibility());
    }
}
