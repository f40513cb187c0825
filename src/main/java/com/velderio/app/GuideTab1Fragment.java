/*
 * Shows the first guide page and leaves the guide for LogoActivity when its start button is
 * tapped.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GuideTab1Fragment extends Fragment {

    public static final String ARG_TEXT = "GuideTab1Fragment.text";

    /**
     * Creates the fragment with the given text stored in its arguments under ARG_TEXT.
     */
    public static GuideTab1Fragment newInstance(String text) {
        GuideTab1Fragment fragment = new GuideTab1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_layout_guide_1, container, false);
        convertView.findViewById(R.id.guide_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the host activity after starting LogoActivity takes the guide off the
                // back stack, so Back does not return to it.
                startActivity(new Intent(getActivity(), LogoActivity.class));
                getActivity().finish();
            }
        });
        return convertView;
    }
}
