/*
 * Drawer fragment driven by four presenters. Once the view is built, it sets up the feature list,
 * creates the header helper and attaches the header, events, navigation and notifications
 * presenters. Those presenters then push items, the selected id, the back-to-events visibility and
 * the unread count through the View methods. Clicks flow back the other way: rows, the
 * back-to-events entry and the header buttons call presenters, while the footer opens the
 * powered-by link.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: the header with the signed-in user, the list of features, and the way back to the
 * app's events.
 */
public class NavigationFragment extends BaseAppFragment implements AppStageInjectable,
        MenuNavigationPresenter.View, MenuNavigationEventsPresenter.View, NotificationsPresenter.View {

    MenuNavigationPresenter navigationPresenter;
    MenuNavigationEventsPresenter navigationEventsPresenter;
    MenuHeaderPresenter headerPresenter;
    NotificationsPresenter notificationsPresenter;

    @BindView(R.id.navigation_view) RecyclerView recyclerView;
    @BindView(R.id.text_powered_by_brivivel) TextView poweredByBrivivelText;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    private MenuHeaderHelper headerHelper;
    /**
     * The adapter is created with the fragment, not with its view, so a rebuilt view reuses the
     * adapter and its last items and selection.
     */
    private final FeaturesAdapter adapter = new FeaturesAdapter();

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The header helper must exist before the notifications presenter attaches, because
        // showUnreadNotifications reads headerHelper's notificationsContainer; attaching that
        // presenter last keeps this order.
        headerHelper = new MenuHeaderHelper(appBarLayout, headerPresenter);
        headerPresenter.attachHeaderView(headerHelper);
        navigationEventsPresenter.attachEventsView(this);
        navigationPresenter.attachView(this);
        notificationsPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before the superclass tears the view down, so they stop pushing
        // into views that are going away.
        navigationPresenter.detachView();
        notificationsPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showItems(List<Feature> items) {
        // The presenter's list is used by reference, and notifyDataSetChanged rebinds every row.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelection(String featureId) {
        // Selection is matched by feature id in onBindViewHolder, so all rows are rebound to move
        // the highlight.
        adapter.selectedId = featureId;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBackToEvents(boolean visible) {
        // The back-to-events row is looked up on each call instead of being a bound field; its
        // click goes through the @OnClick handler below.
        getView().findViewById(R.id.back_to_events_list_view).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openAppHome() {
        // CLEAR_TOP brings an existing MainActivity in this task to the top and closes the
        // activities above it; NEW_TASK is set alongside it.
        Intent home = new Intent(getActivity(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The new intent carries the current activity's appId, with null for the second argument.
        BaseAppActivity.putArgs(home, getBaseActivity().appId, null);
        startActivity(home);
    }

    @Override
    public void showUnreadNotifications(int count) {
        // The icon is activated only for a positive count; 0 or a negative count clears it.
        headerHelper.notificationsContainer.setActivated(count > 0);
    }

    @OnClick(R.id.back_to_events_list_view)
    void onBackToHomeScreen() {
        navigationEventsPresenter.onBackToHomeScreen();
    }

    @OnClick(R.id.footer_container)
    void onPoweredByBrivivelClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.powered_by_url))));
    }

    /**
     * Inner, non-static class so that row clicks can reach navigationPresenter.
     */
    private class FeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Feature> items = new ArrayList<>();
        String selectedId;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
            // the row view itself is cast to TextView when bound.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Feature feature = items.get(position);
            TextView title = (TextView) holder.itemView;
            // A null feature id never matches, so a feature without an id is never highlighted,
            // even when selectedId is also null.
            boolean selected = feature.id != null && feature.id.equals(selectedId);
            title.setText(feature.title);
            title.setSelected(selected);
            // Both branches set the typeface, so a recycled row never keeps a previous row's bold
            // face.
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // The listener captures this row's feature at bind time and is replaced on every
            // rebind.
            title.setOnClickListener(v -> navigationPresenter.onItemClicked(feature));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
