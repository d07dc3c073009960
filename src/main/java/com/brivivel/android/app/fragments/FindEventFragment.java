/*
 * The event list is built once, in onViewCreated, either from the params or from the events
 * provider's current state. A tap on an event reads the typed code. An empty code shows an error
 * and focuses the field; otherwise the card screen replaces this one with the chosen event and the
 * code.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes an event's code: the user types it and picks the event it is for (the one event it was
 * opened with, or any event that asks for a code); the event's card then opens with the code.
 */
public class FindEventFragment extends BaseAppFragment
        implements ParametrizedFragment<ContentParams>, AppStageInjectable {

    EventsProvider eventsProvider;

    private FloatLabelEditText eventCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_event;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.feature_event_code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventCode = (FloatLabelEditText) view.findViewById(R.id.event_code);
        ContentParams params = getContentParams(this);
        List<Event> events = new ArrayList<>();
        // When the params are an EventCardParams, they already carry that event, so it is the only
        // one offered.
        if (params instanceof EventCardParams) {
            events.add(((EventCardParams) params).event());
        } else {
            // Otherwise the list is a snapshot of the provider's current state: events that
            // require a code and are not checked in. Later changes to that state don't update the
            // list.
            for (Event event : eventsProvider.getCurrentState().events()) {
                if (event.card().codeRequired() && !event.checkedIn()) {
                    events.add(event);
                }
            }
        }
        ListEventCardAdapter adapter = new ListEventCardAdapter(getActivity(), false, false);
        adapter.setOnItemClickListener(this::openWithCode);
        adapter.setItems(events);
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(adapter);
    }

    private void openWithCode(Event event) {
        // Trimmed, so a code made only of spaces counts as empty.
        String code = eventCode.getText().toString().trim();
        if (code.isEmpty()) {
            eventCode.setError(getString(R.string.please_enter_event_code));
            // Focus and the keyboard go to the inner edit text so the user can type at once.
            Utils.requestFocusAndKeyboard(eventCode.getEditText());
            return;
        }
        // The code is passed on in the params without any check here.
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.withEventCode(event, code));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        eventsProvider = component.eventsProvider();
    }
}
