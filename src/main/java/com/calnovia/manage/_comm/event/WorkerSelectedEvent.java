package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.result.RepairWorkerResult;

/** Posted on the EventBus after a repair worker was added or edited. */
public class WorkerSelectedEvent {
    private final boolean success;
    private final RepairWorkerResult.RepairWorkerBean worker;

    public WorkerSelectedEvent(boolean success, RepairWorkerResult.RepairWorkerBean worker) {
        this.success = success;
        this.worker = worker;
    }

    public boolean isSuccess() {
        return success;
    }

    public RepairWorkerResult.RepairWorkerBean getWorker() {
        return worker;
    }
}
