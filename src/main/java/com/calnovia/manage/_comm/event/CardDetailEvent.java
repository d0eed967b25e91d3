package com.calnovia.manage._comm.event;

import com.calnovia.manage._comm.entity.bean.CardListDetailBean;

import java.util.List;

/** Posted on the EventBus to hand a chosen value back to the screen that asked for it. */
public class CardDetailEvent {
    private final List<CardListDetailBean> cards;

    public CardDetailEvent(List<CardListDetailBean> cards) {
        this.cards = cards;
    }

    public List<CardListDetailBean> getCards() {
        return cards;
    }

    public List<CardListDetailBean> getCardList() {
        return cards;
    }

    public List<CardListDetailBean> getCardNumbers() {
        return cards;
    }
}
