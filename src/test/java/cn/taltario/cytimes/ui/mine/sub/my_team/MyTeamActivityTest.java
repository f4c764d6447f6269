/*
 * Builds the team screen and checks that its title bar is visible, with a single space as the text
 * of the bar's second child, which the test reads as a TextView.
 */
package cn.taltario.cytimes.ui.mine.sub.my_team;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import com.dalbera.components.widget.TitleView;

public class MyTeamActivityTest extends AppTestBase {

    @Test
    public void opensWithTitleBar() {
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        TitleView bar = screen.findViewById(R.id.toolbar_title_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(" ", ((TextView) bar.getChildAt(1)).getText().toString());
    }
}
