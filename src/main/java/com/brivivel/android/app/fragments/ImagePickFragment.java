/*
 * Offers a dialog of image sources and reports the result to the parent fragment, which must
 * implement ImagePickerReceiver. The sources are camera, gallery, each linked social account that
 * has a username and, optionally, a remove entry. Camera and gallery start PhotoActivity for a
 * result, and onActivityResult turns the returned file path into a Uri. A social entry logs in,
 * fetches the person and sends the avatar Uri through uriObserver on the main thread. Cancelling
 * either the dialog or the activity is reported as an error, and onDestroy ends any social request
 * still held in socialSubscription.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ImagePickFragment extends Fragment {

    /**
     * Holds only the latest social chain; choosing another social entry replaces it, and onDestroy
     * unsubscribes whatever is stored.
     */
    private Subscription socialSubscription;

    /**
     * getReceiver casts the parent fragment to this type, so a parent that does not implement it
     * fails with ClassCastException on the first callback.
     */
    public interface ImagePickerReceiver {
        void onImageReceived(Uri uri);
        void onImagePickError(Throwable error);
        void onImageDelete();
    }

    public void requestImage(Profile profile, SocialNetworkManager socialManager,
                             Context context,
                             boolean deleteMenuOption) {
        showPickOptions(context, profile, socialManager, deleteMenuOption);
    }

    protected void showPickOptions(Context context, Profile profile,
                                   SocialNetworkManager socialManager,
                                   boolean deleteMenuOption) {
        // Camera and gallery always sit at positions 0 and 1, and the click handler relies on
        // exactly these positions.
        List<Pair<String, Integer>> options = new ArrayList<>();
        options.add(Pair.create(getString(R.string.camera), android.R.drawable.ic_menu_camera));
        options.add(Pair.create(getString(R.string.gallery), android.R.drawable.ic_menu_gallery));

        // dialog position -> social network key
        final SparseArrayCompat<String> socialNetworks = new SparseArrayCompat<>();

        // Social entries appear only when both a profile and a manager are given; otherwise the
        // dialog has camera, gallery and possibly remove.
        if (profile != null && socialManager != null) {
            for (String sn : profile.social.keySet()) {
                final String username = profile.social.get(sn);

                // The "brivivel" and "chatter" keys are never offered, nor is any account whose
                // username is null or empty.
                if (!sn.equals("brivivel")
                        && !sn.equals("chatter")
                        && !TextUtils.isEmpty(username)) {
                    options.add(Pair.create(Utils.getSocialNetworkName(sn),
                            Utils.getSocialNetworkIconResource(sn)));
                    // Maps the new row's position to its key; with the two fixed rows in place,
                    // the first accepted account lands at position 2.
                    socialNetworks.put(options.size() - 1, sn);
                }
            }
        }

        // Appended last so it occupies position options.size() - 1, with no key in socialNetworks.
        if (deleteMenuOption) {
            options.add(Pair.create(getString(R.string.remove_photo), android.R.drawable.ic_menu_delete));
        }

        new AlertDialog.Builder(context)
                .setAdapter(new OptionAdapter(context, options), (dialog, item) -> {
                    if (item == 0) {
                        startPhotoActivity(false);
                    } else if (item == 1) {
                        startPhotoActivity(true);
                    } else if (item == options.size() - 1 && socialNetworks.get(item) == null) {
                        getReceiver().onImageDelete();
                    } else {
                        // SocialNetwork.valueOf throws IllegalArgumentException if the stored key
                        // is not an enum constant name.
                        final com.androidsocialnetworks.lib.SocialNetwork socialManagerNetwork = Utils.getSocialNetworkByBrivivelSn(socialManager,
                                SocialNetwork.valueOf(socialNetworks.get(item)));

                        // Login must finish before the person request, which flatMap enforces; the
                        // person's avatarURL is parsed, and the result is moved to the main thread
                        // before reaching the receiver.
                        socialSubscription = SocialManagerUtils.loginObservable(socialManagerNetwork)
                                .flatMap(loggedIn -> SocialManagerUtils.requestPersonObservable(socialManagerNetwork))
                                .map(person -> Utils.nullSafe(() -> Uri.parse(person.avatarURL)))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(uriObserver);
                    }
                })
                .setOnCancelListener(dialog -> getReceiver().onImagePickError(new RuntimeException("Canceled")))
                .create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A login or person request still running must not report to a parent that is gone.
        if (socialSubscription != null) {
            socialSubscription.unsubscribe();
        }
    }

    /**
     * Always asks for a square crop; fromGallery selects gallery over camera. The request code 63
     * is what onActivityResult checks.
     */
    private void startPhotoActivity(boolean fromGallery) {
        final Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("com.brivivel.android.app.IMAGE_PARAM_SQUARE_CROP", true);
        intent.putExtra("com.brivivel.android.app.IMAGE_PICK_FROM_GALLERY", fromGallery);
        startActivityForResult(intent, 63);
    }

    /**
     * Resolved on every call, so each callback goes to the current parent fragment.
     */
    private ImagePickerReceiver getReceiver() {
        return (ImagePickerReceiver) getParentFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is reported as cancellation, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            // Only the low seven bits are compared, so any request code whose low seven bits equal
            // 63 is treated as a photo result.
            if ((requestCode & 0x7f) == 63) {
                // Expects PhotoActivity to return the image path under this key in the result
                // Intent.
                final String imagePath = data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH");
                final Uri uri = Uri.fromFile(new File(imagePath));
                getReceiver().onImageReceived(uri);
            }
        } else {
            getReceiver().onImagePickError(new RuntimeException("Canceled"));
        }
    }

    /**
     * Forwards the avatar Uri on onNext and any login or fetch failure on onError; completion adds
     * nothing.
     */
    private Observer<Uri> uriObserver = new Observer<Uri>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            getReceiver().onImagePickError(e);
        }

        @Override
        public void onNext(Uri uri) {
            getReceiver().onImageReceived(uri);
        }
    };

    /**
     * Draws each pair as a label and an icon in a dialog_edit_photo_item row.
     */
    private static class OptionAdapter extends ArrayAdapter<Pair<String, Integer>> {

        public OptionAdapter(Context context, List<Pair<String, Integer>> list) {
            super(context, R.layout.dialog_edit_photo_item, R.id.action_text, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Pair<String, Integer> item = getItem(position);

            // The base adapter inflates or reuses the row and writes item.toString() into
            // action_text, so the label is set again from item.first.
            final View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.action_text)).setText(item.first);
            ((ImageView) view.findViewById(R.id.action_icon)).setImageResource(item.second);

            return view;
        }
    }

}
