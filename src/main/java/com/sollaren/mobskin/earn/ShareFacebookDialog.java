/*
 * Builds a share intent from the invite code kept in the fragment arguments and, in image mode,
 * adds a stored copy of the handed-over picture. It aims the intent at one package and falls back
 * to a chooser when that app is absent. newInstance sets the arguments, showWithMode sets mode and
 * picture before showing, onCreate injects the API service, and onCreateView binds the views and
 * wires the share button.
 */
package com.sollaren.mobskin.earn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.MobSkinApplication;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.skinlion.android.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Shares the user's invite code on Facebook, as text or (MODE_IMAGE) together with a picture of
 * the screen the caller hands over. The Facebook app gets the share when it is installed;
 * otherwise the system chooser opens.
 */
public class ShareFacebookDialog extends DialogFragment {

    public static final String TAG = "ShareFacebookDialog";
    public static final int MODE_IMAGE = 1;

    private static final String ARG_INVITE_CODE = "INVITE_CODE";
    private static final String ARG_INVITE_REWARD = "INVITE_REWARD";

    ApiService apiService;

    @BindView(R.id.shareButton)
    Button shareButton;

    @BindView(butterknife.R.id.text)
    TextView text;

    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.progressBar)
    CircularProgressBar progressBar;

    /**
     * mode and image are plain fields, not arguments, so they are lost when the system recreates
     * the dialog; after recreation mode is 0 and the share is text only.
     */
    private int mode;
    private Bitmap image;

    /**
     * Both callers pass the invite code and the points a friend's registration brings.
     */
    public static ShareFacebookDialog newInstance(String inviteCode, long inviteReward) {
        ShareFacebookDialog dialog = new ShareFacebookDialog();
        Bundle args = new Bundle();
        args.putString(ARG_INVITE_CODE, inviteCode);
        args.putLong(ARG_INVITE_REWARD, inviteReward);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * mode and image are stored before show, and share reads them later, when the button is
     * tapped.
     */
    public void showWithMode(FragmentManager fragmentManager, String tag, int mode, Bitmap image) {
        this.mode = mode;
        this.image = image;
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs here, before onCreateView, so apiService is set by the time the views are
        // bound.
        super.onCreate(savedInstanceState);
        ((MobSkinApplication) requireActivity().getApplication()).getAppComponent().injectShareFacebookDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_facebook, container, false);
        // Binding has to come before the text and button are used, or those fields are still null.
        ButterKnife.bind(this, view);

        final String inviteCode = requireArguments().getString(ARG_INVITE_CODE);
        // The format string gets the invite code first and the reward second.
        text.setText(getString(R.string.share_facebook_text, inviteCode, requireArguments().getLong(ARG_INVITE_REWARD)));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(inviteCode);
            }
        });
        return view;
    }

    private void share(String inviteCode) {
        // The progress shows while the picture is stored for the share.
        content.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_facebook_message, inviteCode));
        intent.setType("text/plain");
        if (mode == MODE_IMAGE && image != null) {
            // insertImage stores the bitmap in the shared image store, titled with the invite
            // code, and returns its URI as text. It returns null on failure, and then the share
            // stays text only.
            String path = MediaStore.Images.Media.insertImage(requireContext().getContentResolver(), image, inviteCode, null);
            if (path != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                // The type changes only when the picture was stored, so a text-only share keeps
                // text/plain.
                intent.setType("image/*");
            }
        }
        // Pinning the package limits the intent to that one app. A null from resolveActivity means
        // it is not installed, so the package is cleared and the chooser offers every app that
        // takes the type.
        intent.setPackage("com.facebook.katana");
        if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, getString(R.string.share_facebook_button));
        }
        startActivity(intent);
        // The dialog is dismissed right after the share starts, so the progress set at the start
        // of share shows only briefly.
        dismiss();
    }
}
