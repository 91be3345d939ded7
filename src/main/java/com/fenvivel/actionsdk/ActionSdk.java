/*
 * A process-wide singleton, created on first getInstance, holds the EventAction. init installs a
 * GDTEventAction for "GDT", and getEventAction falls back to a do-nothing EmptyEventAction.
 */
package com.fenvivel.actionsdk;

import android.app.Application;

import com.fenvivel.actionsdk.impl.GDTEventAction;

public class ActionSdk {
    private EventAction eventAction;


    private ActionSdk(){

    }
    private static final class InstanceHolder{
        static final ActionSdk instance = new ActionSdk();
    }

    public  static ActionSdk getInstance(){
        return InstanceHolder.instance;
    }
    /**
     * Any type other than "GDT" leaves the current action unchanged. A later "GDT" init replaces a
     * fallback that is already installed.
     */
    public void init(Application application, String type, String config){
        if("GDT".equals(type)){
            eventAction = new GDTEventAction(this,application,config);
        }
    }
    public EventAction getEventAction(){
        if(eventAction == null){
            eventAction = new EmptyEventAction();
        }
        return eventAction;
    }
}
