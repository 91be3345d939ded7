/*
 * Pairs a type id with a list of SendMsgBean prompts for one send; the constructor and setter
 * store the given list reference as is, so later changes to that list show through here.
 */
package com.fenvivel.base.bean;

import java.util.List;

/**
 * @功能简介：普通的的发送
 */

public class GeneratorSendBean {
    private String typeId;
    private List<SendMsgBean> prompt;

    public GeneratorSendBean(String typeId, List<SendMsgBean> prompt) {
        this.typeId = typeId;
        this.prompt = prompt;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public List<SendMsgBean> getPrompt() {
        return prompt;
    }

    public void setPrompt(List<SendMsgBean> prompt) {
        this.prompt = prompt;
    }
}
