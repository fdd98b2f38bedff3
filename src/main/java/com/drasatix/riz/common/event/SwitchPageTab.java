package com.drasatix.riz.common.event;

/**
 * Sticky EventBus event asking the main screen to switch to a tab: 0 news, 1 me, 2 task.
 */
public class SwitchPageTab {

    public final int tab;

    public SwitchPageTab(int tab) {
        this.tab = tab;
    }
}
