package com.telmero.dae;

/** Ids of the data-binding variables of the app's layouts. */
public class BR {
    /**
     * These ids must match the cases of convertBrIdToString in DataBinderMapperImpl.
     */
    public static final int _all = 0;
    public static final int onViewClick = 1;
    public static final int viewModel = 2;
}
