/*
 * Edits the text of a StickerTextView in a full-screen translucent dialog. The constructor builds
 * the views once through setupViews. showForSticker then points the dialog at a sticker, copies
 * its text into the EditText and forces the soft keyboard up. The check button runs saveText,
 * which writes the trimmed text back to that sticker and dismisses. Cancel, back and onStop hide
 * the keyboard and dismiss without writing. The sticker field is shared state, so saveText needs
 * showForSticker to have set it first.
 */
package com.dalladex.textOnPhoto;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class DialogView_Window extends Dialog {

    EditText editText;
    ImageButton setTextButton, cancelButton;
    InputMethodManager inputMethodManager;
    /**
     * Target of saveText; showForSticker sets it, and it stays null until then.
     */
    public StickerTextView stickerTextView;

    String textDataTag = "TextViewData";

    public DialogView_Window(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ADJUST_PAN pans the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The views must exist before the hint is set below, so setupViews runs first.
        setupViews();
        editText.setHint("Comment.........");
    }

    /**
     * Asks the input method service to hide the keyboard for whichever view has focus; with no
     * focused view it does nothing.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Does not call show(); it only loads the sticker's text and requests the keyboard, so the
     * caller shows the dialog itself.
     */
    public void showForSticker(StickerTextView stickerTextView) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.stickerTextView = stickerTextView;
        System.out.println("############ stickerTextView .getText "+stickerTextView.getText());

        editText.setText(stickerTextView.getText());
        // the placeholder text is not offered for editing
        if (stickerTextView.getText().equals("Double tap to Edit")) {
            editText.setText("");
        } else {
            editText.setText(stickerTextView.getText());
            // Puts the cursor after the last character, e.g. a text of length 5 puts it at index
            // 5.
            editText.setSelection(stickerTextView.getText().length());
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
        inputMethodManager.toggleSoftInputFromWindow(
                editText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
        inputMethodManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only logs whether the input method is accepting text; nothing depends on the result.
        if (inputMethodManager.isAcceptingText()) {
            System.out.println( "Software Keyboard was shown");
        } else {
            System.out.println("Software Keyboard was not shown");
        }
        editText.setPressed(true);
        editText.setSelection(editText.getText().length());
        // A view holds one focus listener, so this one replaces the listener installed in
        // setupViews.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting runs the keyboard request on a later pass of the UI message queue, after
                // the focus change has been handled.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        inputMethodManager.toggleSoftInputFromWindow(
                                editText.getApplicationWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);
                        editText.requestFocus();
                        editText.setPressed(true);
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
        });

    }

    /**
     * Inflates the dialog layout and wires both buttons; the constructor calls it, so the lookups
     * below resolve against R.layout.dialog.
     */
    public void setupViews() {
        setContentView(R.layout.dialog);
        cancelButton = (ImageButton) findViewById(R.id.cancel_dialog);
        setTextButton = (ImageButton) findViewById(R.id.setText_inStickerView);
        editText = (EditText) findViewById(R.id.textEdit_update);
        editText.setPressed(true);
        editText.setSelection(editText.getText().length());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(
                editText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        inputMethodManager = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInputFromWindow(
                                editText.getApplicationWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);

                        editText.requestFocus();
                        editText.setPressed(true);
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
        });
        editText.requestFocus();
        editText.setPressed(true);
        editText.setSelection(editText.getText().length());

        setTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveText();
            }
        });

        // Cancel leaves the sticker untouched: it clears the field, hides the keyboard and closes
        // the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(null);
                hideKeyboard();

                dismiss();
            }
        });

    }


    /**
     * Trims first, so input of "  hi " stores "hi", while whitespace-only input counts as empty,
     * shows a toast and leaves the dialog open.
     */
    public void saveText() {
        String text = editText.getText().toString().trim();
        if (text.equals("")) {
            Toast.makeText(getContext(),"Please write something to save text!!",Toast.LENGTH_SHORT).show();
        }
        else {
            stickerTextView.setText(text);
            dismiss();
            // Clearing after dismiss means the next open starts from an empty field unless
            // showForSticker fills it.
            editText.setText(null);
        }
    }

    /**
     * Besides the default cancel, it hides the keyboard before closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(this.isShowing())
            this.dismiss();

        hideKeyboard();
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
        dismiss();
    }
}
