/*
 * Text watcher that keeps typed file names to letters, digits, underscore and hyphen. After each
 * edit it removes the last character if that character is not allowed.
 */
package com.garretra.middletier.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class FileNameTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int length = text.length();
        
        if(length!=0){
            // Only the last character is checked, e.g. typing "ab." leaves "ab".
            char ch = text.charAt(length - 1);
            boolean valid = Character.isLetterOrDigit(ch)||ch=='_'||ch=='-';
            if(!valid){
                s.delete(length-1, length);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

}
