/*
 * Contract for sharing a mission or a book, each named by an eid, from an activity.
 */
package com.quanozo.project.base.share;

import android.app.Activity;

public interface IShareService {
    void shareMission(Activity activity, long eid);

    void shareBook(Activity activity, long eid);
}
