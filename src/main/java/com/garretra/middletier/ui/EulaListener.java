package com.garretra.middletier.ui;

/**
 * Accept/decline callback of EulaDialog. EulaDialog has a field of this type but nothing sets or
 * calls it, so it declares no method.
 */
public interface EulaListener {
}
