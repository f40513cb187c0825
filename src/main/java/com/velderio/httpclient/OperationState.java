/*
 * Outcome states of an operation; matchCode maps code 0 to SUCCESS and every other code to FAIL.
 */
package com.velderio.httpclient;

public enum OperationState {
    SUCCESS, FAIL, DEFAULT, EXCEPTION, UNLOGINED;
    public static OperationState matchCode(int code) {
        OperationState state = OperationState.FAIL;
        switch (code) {
        case 0:
            state = OperationState.SUCCESS;
            return state;
        }

        return state;
    }
}
