/*
 * UI-thread step after models are fetched. It stores the requested model in
 * modelFetchedForMakeYear, refreshes field states, hides progress, loads fragment.models into the
 * adapter, then calls loadModel.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

class ModelsUpdateTask implements Runnable {
    final ModelsResponseCallback task;

    ModelsUpdateTask(ModelsResponseCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.modelFetchedForMakeYear = task.model;
        task.fragment.updateFieldStates();

        task.fragment.progressHelper.hide();
        task.fragment.modelAdapter.setItems(task.fragment.models);

        task.fragment.loadModel();
    }
}
