/*
 * Assigns a ConversationListPresenter to a ConversationsFragment from a Dagger Provider.
 * injectMembers rejects a null fragment, then assigns whatever the provider returns. The static
 * injectConversationListPresenter does the same assignment without that check. Whether each call
 * yields a fresh presenter depends on the provider.
 */
package com.brivivel.android.app.fragments.chat;

import com.brivivel.android.app.mvp.chat.ConversationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector
    implements MembersInjector<ConversationsFragment> {
  private final Provider<ConversationListPresenter> conversationListPresenterProvider;

  public ConversationsFragment_MembersInjector(
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    // Runs only with assertions enabled; otherwise a null provider surfaces later, at get().
    assert conversationListPresenterProvider != null;
    this.conversationListPresenterProvider = conversationListPresenterProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    return new ConversationsFragment_MembersInjector(conversationListPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationListPresenter = conversationListPresenterProvider.get();
  }

  public static void injectConversationListPresenter(
      ConversationsFragment instance,
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    instance.conversationListPresenter = conversationListPresenterProvider.get();
  }
}
