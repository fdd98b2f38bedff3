package com.drasatix.riz.common.view.stateviewzb;

/**
 * The state views DefaultStateView can lay over a screen's content.
 */
public enum StateCodes {
    LOADING,
    DATA_EMPTY,
    NET_ERROR,
    DATA_ERROR
}
