package com.calnovia.manage._comm.listener;

import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

/** Items chosen in a multiple-choice dialog; each name passes on to the one the implementor wrote. */
public interface ChoiceListener {
    default void onChoiceResult(List<MultiItemEntity> items) { onItemsChosen(items); }

    default void onItemsChosen(List<MultiItemEntity> items) { onChoiceChanged(items); }

    default void onChoiceChanged(List<MultiItemEntity> items) {}
}
