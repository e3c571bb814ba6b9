/*
 * Placeholder page fragment that shows its section number in a label. newInstance stores the
 * number in the arguments bundle, which survives the fragment being recreated. onCreateView reads
 * the number back to format the label text.
 */
package com.obvatec.acgnote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SectionFragment extends Fragment {

    public static SectionFragment newInstance(int sectionNumber) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main2, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.section_label);
        // getArguments() is non-null only for fragments made through newInstance; a fragment
        // created with the plain constructor would fail here.
        textView.setText(getString(R.string.section_format, getArguments().getInt("section_number")));
        return rootView;
    }
}
