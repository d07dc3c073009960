/*
 * Checks two searches against the server state held by the AppRunner rule: the global search,
 * opened from the main toolbar into a modal activity, and the filter field of a guide list.
 * openSponsors adds a speakers feature and a places feature to the hub snapshot before launch, so
 * results can span several features, and then shows the sponsors list, whose two items come from
 * the existing state. openSearch has to follow openSponsors because it clicks the menu of the main
 * activity stored there. results lays the recycler view out at a fixed size so that every row is
 * bound, then reads section titles and item names in screen order.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.EventFeatureFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.widget.search.SearchView;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The global search, opened from a guide list, and the search of a guide list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The rule supplies the server state that tests edit and the launcher that starts the app
     * against it.
     */
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Set by openSponsors and used by openSearch and the filter test.
     */
    private MainActivity main;

    /** The app on the sponsors' list, with speakers and places in the config besides. */
    private void openSponsors() throws IOException {
        ObjectMapper json = new ObjectMapper();
        // The features are added before launch so that the config the app loads already lists
        // them. A speaker description and a place name both contain the word cloud, so one query
        // can hit several features.
        app.state().hub().snapshot.withArray("features").add(json.readTree(
                "{\"id\": \"speakers\", \"title\": \"Speakers\", \"type\": \"speakers\", \"items\": ["
                        + "{\"id\": \"ada\", \"name\": \"Ada Lovelace\", \"description\": \"Cloud architect\"},"
                        + "{\"id\": \"alan\", \"name\": \"Alan Turing\", \"description\": \"Keynote\"}]}"))
                .add(json.readTree("{\"id\": \"places\", \"title\": \"Places\", \"type\": \"places\","
                        + " \"items\": [{\"id\": \"lounge\", \"name\": \"Cloud Lounge\"}]}"));
        main = app.launch(MainActivity.class).get();
        // The sponsors list is selected through the navigation provider rather than the drawer UI.
        // Its two items come from the existing state, not from this method.
        main.appNavigationProvider.selectItem("sponsors");
        AppRunner.await(() -> items(main).size() == 2);
    }

    private SearchFragment openSearch() {
        shadowOf(main).clickMenuItem(R.id.search);
        // The search menu item starts a modal activity whose content fragment is the search
        // screen.
        ModalActivity modal = started(main, ModalActivity.class);
        return content(modal);
    }

    private static List<String> items(Activity activity) {
        ViewGroup list = view(activity, R.id.items);
        // Before the list is inflated, the lookup gives null. That is treated as an empty list, so
        // the waits see zero items instead of throwing.
        return list == null ? new ArrayList<>() : AppRunner.texts(list, R.id.item_name);
    }

    /** The section titles and item names of the results, in order. */
    private static List<String> results(SearchFragment search) {
        RecyclerView list = search.getView().findViewById(R.id.drawer_recycler_view);
        // A recycler view binds rows only for its laid-out area, so it is measured and laid out at
        // 1000 by 20000 pixels to bind all results before its children are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a section header or an item. It is read from section_title when that
            // view exists, and from item_name otherwise.
            TextView text = row.findViewById(row.findViewById(R.id.section_title) != null
                    ? R.id.section_title : R.id.item_name);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Replaces the whole text of the search field with the query.
     */
    private static void type(SearchFragment search, String query) {
        ((SearchView) search.getView().findViewById(R.id.search_view)).setText(query);
    }

    @Test
    public void globalSearchFindsGuideItemsAndPlacesOrSaysThereIsNothing() throws IOException {
        openSponsors();
        SearchFragment search = openSearch();
        // While the search screen is shown, the modal activity's own toolbar is hidden.
        assertEquals("the search brings its own toolbar", View.GONE,
                ((ModalActivity) search.getActivity()).getToolbar().getVisibility());

        type(search, "cloud");
        // The query cloud matches one sponsor, one speaker by description and one place by name.
        // Results are grouped under each feature's title, with the sponsors first.
        AppRunner.await(() -> results(search).equals(Arrays.asList(
                "Sponsors", "Nimbus Cloud", "Speakers", "Ada Lovelace", "Places", "Cloud Lounge")));

        type(search, "zebra");
        TextView empty = search.getView().findViewById(R.id.empty_list_view);
        // A query with no matches leaves the list empty and shows the empty view, whose message
        // quotes the query through a format string.
        AppRunner.await(() -> results(search).isEmpty() && empty.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_results_found_for_s, "zebra"),
                empty.getText().toString());
    }

    @Test
    public void aResultOpensItsListInTheGuideWhoseSearchClosesBackToIt() throws IOException {
        openSponsors();
        SearchFragment search = openSearch();
        type(search, "alan");
        AppRunner.await(() -> results(search).equals(Arrays.asList("Speakers", "Alan Turing")));
        // The result row is found by its item name, then clicked.
        click(AppRunner.row(search.getView().findViewById(R.id.drawer_recycler_view),
                R.id.item_name, "Alan Turing"));

        // The result opens the guide for the whole speakers list, so both speakers are shown even
        // though only one matched.
        GuideActivity guide = started(search.getActivity(), GuideActivity.class);
        AppRunner.await(() -> items(guide).equals(Arrays.asList("Ada Lovelace", "Alan Turing")));
        assertEquals("Speakers", guide.getTitle().toString());

        // The search inside the guide replaces the guide's content with a search fragment and
        // hides the guide's toolbar.
        shadowOf(guide).clickMenuItem(R.id.search);
        AppRunner.idle();
        SearchFragment inGuide = content(guide);
        assertEquals(View.GONE, guide.getToolbar().getVisibility());
        type(inGuide, "acme");
        // Searching from the guide still spans other features: this query finds a sponsor while
        // the guide shows speakers.
        AppRunner.await(() -> results(inGuide).equals(Arrays.asList("Sponsors", "Acme Devices")));

        // Back from the guide's search restores the list fragment with its two items and shows the
        // toolbar again, without finishing the guide.
        guide.onBackPressed();
        AppRunner.await(() -> content(guide) instanceof EventFeatureFragment && items(guide).size() == 2);
        assertTrue("the guide stays open", !guide.isFinishing());
        assertEquals(View.VISIBLE, guide.getToolbar().getVisibility());
    }

    @Test
    public void guideListSearchFiltersByItemAndByGroupName() throws IOException {
        openSponsors();
        SearchView field = view(main, R.id.search_view);

        // This query matches one sponsor by its item name.
        field.setText("nimbus");
        AppRunner.await(() -> items(main).equals(Arrays.asList("Nimbus Cloud")));
        // This query matches no item name, only the group of the other sponsor, so that sponsor
        // alone is shown.
        field.setText("premier");
        AppRunner.await(() -> items(main).equals(Arrays.asList("Acme Devices")));
        // The localized label for uncategorized matches the sponsor that has no group.
        field.setText(RuntimeEnvironment.getApplication().getString(R.string.uncategorized));
        AppRunner.await(() -> items(main).equals(Arrays.asList("Nimbus Cloud")));
        // Empty text removes the filter, and both items return in list order.
        field.setText("");
        AppRunner.await(() -> items(main).equals(Arrays.asList("Acme Devices", "Nimbus Cloud")));
    }
}
