/*
 * Progress callbacks: start, report amounts with a rate and id, then stop.
 */
package com.quanozo.project.base.mvp;

public interface IProgress {
    void showProgress();

    void update(long max, long progress, float rate, String id);

    void stopProgress();
}
