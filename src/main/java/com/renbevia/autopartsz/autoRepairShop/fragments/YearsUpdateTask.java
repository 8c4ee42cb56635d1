/*
 * UI-thread step after years are fetched. It stores the requested year in yearFetchedForMake,
 * refreshes field states, hides progress, loads fragment.years into the adapter, then calls
 * loadYear.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

class YearsUpdateTask implements Runnable {
    final YearsResponseCallback task;

    YearsUpdateTask(YearsResponseCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.yearFetchedForMake = task.year;
        task.fragment.updateFieldStates();

        task.fragment.progressHelper.hide();
        task.fragment.yearAdapter.setItems(task.fragment.years);

        task.fragment.loadYear();
    }
}
