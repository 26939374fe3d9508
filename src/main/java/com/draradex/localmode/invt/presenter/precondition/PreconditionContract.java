/*
 * Callback of the precondition read: success gives the register's value as an int, and an error
 * carries no details.
 */
package com.draradex.localmode.invt.presenter.precondition;

public interface PreconditionContract {
    interface IPreconditionModel {
        void getPreconditionValueSuccess(int value);

        void getPreconditionValueError();
    }
}
