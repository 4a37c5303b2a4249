/*
 * Lets the user type a text and returns it to the caller as an OK result. onCreate reads the
 * replace flag, the layer id and any starting text from the launch intent, and keeps the first two
 * in fields. A tap on btnDone checks the text and sends those two fields back unchanged along with
 * it. Leaving by Back sets no result, so the caller gets no OK.
 */
package com.lorvator.overpostermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvator.overpostermaker.R;

/**
 * Text entry for the editor (request 900). Opens with "text", "isReplace" and "replaceID" and
 * hands the typed text back with the same replace flag and id, so the editor either adds a text
 * or replaces the words of layer replaceID.
 */
public class Poster_Addtextactivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Poster_Addtextactivity";
    private EditText etText;
    private TextView btnDone;
    private boolean isReplace;
    private int replaceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtext_activity);
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));
        findViews();

        isReplace = getIntent().getBooleanExtra("isReplace", false);
        // Defaults to 0 when the extra is absent; it is only carried through to the result and
        // never read here.
        replaceID = getIntent().getIntExtra("replaceID", 0);
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            etText.setText(text);
            // Puts the cursor after the last character so typing continues at the end of the
            // existing words; for example, a 5-character text gets selection 5.
            etText.setSelection(text.length());
        }
    }

    private void findViews() {
        etText = (EditText) findViewById(R.id.etText);
        btnDone = (TextView) findViewById(R.id.btnDone);

        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            String text = etText.getText().toString();
            // An empty field adds nothing: the screen stays open.
            if (text.trim().length() == 0) {
                Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // The text goes back exactly as typed, untrimmed: trim is used only for the blank
            // check, so "  hi " returns with its spaces.
            intent.putExtra("text", text);
            intent.putExtra("isReplace", isReplace);
            intent.putExtra("replaceID", replaceID);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
