/*
 * Wraps one CardListDetailBean under cardDetail; the class has a getter only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import java.io.Serializable;

public class CardDetailResult implements Serializable {

    private CardListDetailBean cardDetail;

    public CardListDetailBean getCardDetail() { return cardDetail; }
}
