/*
 * Requests the reward for one task. setParameters stores task_id, which starts at 0, while the
 * endpoint path stays fixed.
 */
package com.alnobex.nuai.ui.index4.task;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class TaskRewardApi implements IRequestApi {

    public int task_id;
    @NonNull
    @Override
    public String getApi() {
        return "api/task/getReward";
    }

    public TaskRewardApi setParameters(int task_id) {
        this.task_id = task_id;
        return this;
    }
}
