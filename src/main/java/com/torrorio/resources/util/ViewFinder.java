package com.torrorio.resources.util;

import android.util.SparseArray;
import android.view.View;

public final class ViewFinder {

    // Looked-up child views are cached in the container's tag, keyed by view id
    public static <T extends View> T findView(View container, int viewId) {
        SparseArray<View> viewMap = (SparseArray<View>) container.getTag();
        if (viewMap == null) {
            viewMap = new SparseArray<>();
            container.setTag(viewMap);
        }
        View targetView = viewMap.get(viewId);
        if (targetView == null) {
            targetView = container.findViewById(viewId);
            viewMap.put(viewId, targetView);
        }
        return (T) targetView;
    }
}
