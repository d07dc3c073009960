/*
 * Declares the per-stage graph, a subcomponent scoped with AppStageScope and built from
 * AppStageModule and ReductorModule, so it can also draw on the bindings of the graph that created
 * it. Activities, fragments and one helper receive their fields through the inject methods, while
 * the provision methods hand out providers, presenters and helpers to code that is not injected
 * itself. Bindings scoped with AppStageScope are shared by everything injected from the same
 * component instance, and a new stage component makes new ones.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.ReductorModule;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.BadgePanelFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.settings.SocialPanelFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.Subcomponent;

/**
 * The graph of one app stage: the app (no event id) or one of its events.
 */
@AppStageScope
@Subcomponent(modules = {AppStageModule.class, ReductorModule.class})
public interface AppStageComponent {

    // Members injection fills the @Inject fields and methods of the object passed in, including
    // those declared in its superclasses. It binds to the declared parameter type, so a subclass
    // passed here gets only the members MainActivity knows about; each new concrete target needs
    // its own inject method.
    void inject(MainActivity activity);

    void inject(LogoutActivity activity);

    // Calling inject again on the same object overwrites its fields with values from this graph.
    void inject(NavigationFragment fragment);

    void inject(ModalActivity activity);

    void inject(AccessCodeActivity activity);

    void inject(LoginFragment fragment);

    void inject(SignupFragment fragment);

    void inject(ProfileVerificationFragment fragment);

    void inject(ResetPasswordStep1Fragment fragment);

    void inject(SocialButtonsFragment fragment);

    void inject(EventsListFragment fragment);

    void inject(EventsSearchFragment fragment);

    void inject(AttendeesHostFragment fragment);

    void inject(AttendeeFragment fragment);

    void inject(LeaderboardFragment fragment);

    void inject(AttendeeFilterFragment fragment);

    void inject(MentionsFragment fragment);

    void inject(TimeLineFragment fragment);

    void inject(SendMessageFragment fragment);

    void inject(LikesListFragment fragment);

    // This helper is not a screen but is still filled by members injection, so whoever creates it
    // must call this before it uses its fields.
    void inject(SocialActionHelper helper);

    void inject(PhotoDetailsFragment fragment);

    void inject(SessionPollsFragment fragment);

    void inject(RatingFragment fragment);

    void inject(AppSettingsFragment fragment);

    void inject(DevicesManageFragment fragment);

    void inject(NotificationSettingsFragment fragment);

    void inject(ProfileSettingsFragment fragment);

    void inject(BadgePanelFragment fragment);

    void inject(SocialPanelFragment fragment);

    void inject(ConversationsFragment fragment);

    void inject(AttendeeFilteredListFragment fragment);

    void inject(SearchFragment fragment);

    void inject(GuideActivity activity);

    // Provision methods return an object from this graph on each call. Whether it is the same
    // instance every time depends on the scope of its binding, which is declared outside this
    // interface.
    AppConfigsProvider appConfigsProvider();

    FlowUtils flowUtils();

    SocialProvider socialProvider();

    EventsProvider eventsProvider();

    // Presenters are fetched here rather than injected, so the code that creates a screen obtains
    // them straight from the stage graph.
    NotificationsListPresenter notificationsListPresenter();

    EventsPresenter eventsPresenter();

    EventCardPresenter eventCardPresenter();

    EventFeaturePresenter eventFeaturePresenter();

    // Returns a stage binding, so a stage component made later yields its own instance of anything
    // that is stage-scoped.
    MyAttendeeDataset myAttendeeDataset();

    CredentialsModificationPresenter credentialsModificationPresenter();

    /** What the stage keeps of its own; the stage is rehydrated from it. */
    Persister persister();

    /** All the stage's epics as one. */
    AppStageEpic appStageEpic();
}
