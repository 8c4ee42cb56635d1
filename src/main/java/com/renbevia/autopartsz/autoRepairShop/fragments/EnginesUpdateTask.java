/*
 * UI-thread step after engines are fetched. It records the callback's make value in
 * engineFetchedForMakeYearModel, refreshes field states, hides progress, loads fragment.engines
 * into the adapter, then calls loadEngine.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

class EnginesUpdateTask implements Runnable {
    final EnginesCallback task;

    EnginesUpdateTask(EnginesCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.engineFetchedForMakeYearModel = task.make;
        task.fragment.updateFieldStates();

        task.fragment.progressHelper.hide();
        task.fragment.engineAdapter.setItems(task.fragment.engines);

        task.fragment.loadEngine();
    }
}
