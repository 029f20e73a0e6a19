/*
 * Opens either the editor or the background gallery, one per button. Neither click finishes this
 * screen, so back returns to it.
 */
package com.dalladex.textOnPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Screen after "start": one button opens the editor, the other the background gallery.
 */
public class ChooseOption extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_option);
        Button editorButton = (Button) findViewById(R.id.open_editor);
        Button galleryButton = (Button) findViewById(R.id.open_gallery);
        editorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseOption.this, ImageEffect.class));
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseOption.this, More_Images.class));
            }
        });
    }
}
