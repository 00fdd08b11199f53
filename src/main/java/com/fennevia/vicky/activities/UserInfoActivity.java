/*
 * Collects the pet's name and a date of birth during setup. Done saves the trimmed name as Uname
 * and sets profileDone to 1 in NikoData, the values that SplashScreenActivity and PlayTimeActivity
 * read, then opens MainListActivity. Skip opens the same screen without saving anything. Tapping
 * the date field opens a DatePickerDialog seeded from myCalendar; the chosen date is written back
 * into myCalendar and shown as dd-MM-yyyy.
 */
package com.fennevia.vicky.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserInfoActivity extends Activity {
    Button done, skip;
    EditText etName;
    TextView tvDob;

    SharedPreferences sharedPreferences = null;
    DatePickerDialog.OnDateSetListener date = null;

    /**
     * Holds the last picked date. It starts as the current date and seeds each new dialog, so
     * reopening the picker shows the previous choice.
     */
    Calendar myCalendar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dog_info);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.pink));

        }

        etName = (EditText) findViewById(R.id.etName);

        done = (Button) findViewById(R.id.btnDone);
        skip = (Button) findViewById(R.id.btnSkip);

        tvDob = (TextView) findViewById(R.id.etDate);

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done key hides the keyboard and consumes the event; other actions
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager inputManager=(InputMethodManager)UserInfoActivity.this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(UserInfoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences("NikoData", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Trimming means a name of only spaces counts as empty and shows the toast
                // instead; a name such as "  Rex " is stored as "Rex".
                if (!etName.getText().toString().trim().isEmpty()) {

                    editor.putString("Uname", etName.getText().toString().trim());
                    editor.putInt("profileDone", 1);
                    // commit writes synchronously, so both values are saved before
                    // MainListActivity starts.
                    editor.commit();
                    Intent i = new Intent(UserInfoActivity.this, MainListActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                } else {
                    Toast.makeText(getApplication(), "Please Enter your pet Name ", Toast.LENGTH_LONG).show();
                }
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UserInfoActivity.this, MainListActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }




        };
        tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is cleared before the dialog opens. If the dialog is cancelled,
                // onDateSet does not run, so the field stays empty while myCalendar keeps the
                // earlier date.
                tvDob.setText("");
                new DatePickerDialog(UserInfoActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
    }
    private void updateLabel() {

        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat df = new SimpleDateFormat(myFormat);


        // With dayOfMonth 5 and monthOfYear 2 the label begins "05-03-", because the formatter
        // shows the month one-based.
        tvDob.setText(df.format(myCalendar.getTime()));
    }
}
