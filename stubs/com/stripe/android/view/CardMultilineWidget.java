// Stand-in for Stripe CardMultilineWidget: card number, expiry (MM/YY) and CVC fields (the real library is
// not served here). The listener hears each field as it becomes complete; getCard() is null until all are.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

/**
 * Three fields for a card, checked as the user types; unlike Stripe's widget, there is no
 * postal-code field, so onPostalCodeComplete is never called, and the number counts as complete at
 * 14 to 19 digits passing the Luhn check, with no per-brand length rule.
 */
public class CardMultilineWidget extends LinearLayout {
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    };
    private final EditText number, expiry, cvc;
    private CardInputListener listener;
    private boolean numberDone, expiryDone, cvcDone;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field("Card number", "focus_card", InputType.TYPE_CLASS_NUMBER);
        expiry = field("MM/YY", "focus_expiry", InputType.TYPE_CLASS_DATETIME);
        cvc = field("CVC", "focus_cvc", InputType.TYPE_CLASS_NUMBER);
    }

    private EditText field(String hint, final String focusField, int inputType) {
        EditText text = new EditText(getContext());
        text.setHint(hint);
        text.setInputType(inputType);
        text.addTextChangedListener(watcher);
        text.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && listener != null) {
                listener.onFocusChange(focusField);
            }
        });
        addView(text);
        return text;
    }

    public void setCardInputListener(CardInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        number.setEnabled(enabled);
        expiry.setEnabled(enabled);
        cvc.setEnabled(enabled);
    }

    public Card getCard() {
        if (!numberDone || !expiryDone || !cvcDone) {
            return null;
        }
        String date = digits(expiry);
        return new Card(digits(number), Integer.parseInt(date.substring(0, 2)),
                2000 + Integer.parseInt(date.substring(2)), digits(cvc));
    }

    private static String digits(EditText text) {
        return text.getText().toString().replaceAll("\\D", "");
    }

    private void update() {
        boolean n = luhn(digits(number)), e = expiryValid(digits(expiry)), v = digits(cvc).matches("\\d{3,4}");
        if (listener != null) {
            if (n && !numberDone) listener.onCardComplete();
            if (e && !expiryDone) listener.onExpirationComplete();
            if (v && !cvcDone) listener.onCvcComplete();
        }
        numberDone = n;
        expiryDone = e;
        cvcDone = v;
    }

    private static boolean luhn(String card) {
        if (card.length() < 14 || card.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        return sum % 10 == 0;
    }

    private static boolean expiryValid(String date) {
        if (date.length() != 4) {
            return false;
        }
        int month = Integer.parseInt(date.substring(0, 2)), year = 2000 + Integer.parseInt(date.substring(2));
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return month >= 1 && month <= 12 && year * 12 + month >= current;
    }
}
