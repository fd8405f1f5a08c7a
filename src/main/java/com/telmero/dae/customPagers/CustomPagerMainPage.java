package com.telmero.dae.customPagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telmero.dae.fragments.DashboardFragment;
import com.telmero.dae.fragments.Frag_Admission;
import com.telmero.dae.fragments.Frag_Colleges;
import com.telmero.dae.fragments.Frag_Dashboard;
import com.telmero.dae.fragments.Frag_Intro;
import com.telmero.dae.fragments.Frag_News;
import com.telmero.dae.pastPaper.SubjectListFrag;

/**
 * The main page's pages, one for each tab MainPage_Activity adds, in the same order: past papers, colleges,
 * admissions, news, then the discussion feed, the activity stream and the intro pages.
 */
public class CustomPagerMainPage extends FragmentPagerAdapter {
    /**
     * This one instance is what getSubjectListFragment hands out, so callers reach the page the
     * pager shows at position 0; the other pages are new objects each time getItem runs.
     */
    private final SubjectListFrag subjectListFrag = new SubjectListFrag();

    public CustomPagerMainPage(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return subjectListFrag;
            case 1:
                return new Frag_Colleges();
            case 2:
                return new Frag_Admission();
            case 3:
                return new Frag_News();
            case 4:
                return DashboardFragment.Companion.newInstance();
            case 5:
                return new Frag_Dashboard();
            default:
                // Position 6, and any higher.
                return new Frag_Intro();
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of tabs and the cases in getItem (0 to 6).
        return 7;
    }

    public SubjectListFrag getSubjectListFragment() {
        return subjectListFrag;
    }
}
