/*
 * Steps back and forth through a list of pictures with previous and next buttons, keeping the
 * current index and item in the base navigator's state. showNext and showPrevious move one step
 * within bounds, report the new picture to the listener and update both buttons. initPictures sets
 * the list, clamps the index and reports the starting picture. onPictureChanged is an empty hook
 * that runs on every button update and every move.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tripmasters.guides.R;

import helpers.StringUtils;

import java.util.List;

import navigation.BaseNavigator;

public class PictureNavigator extends BaseNavigator {

    public List pictures;
    public final PictureListener listener;

    public PictureNavigator(View prevButton, View nextButton, int startIndex, PictureListener listener) {
        this.listener = listener;
        currentIndex = startIndex;
        setButtons(prevButton, nextButton);
        // The pictures field is still null at this point, so initPictures returns at once; a later
        // initPictures call supplies the list.
        initPictures(currentIndex, pictures);
        onPictureChanged();
    }


    public void onPictureChanged()
    {

    }

    @Override
    public final void updateNextButton(View v, boolean enable) {
        onPictureChanged();
        // The text color changes only when the button is a ViewGroup holding the icon TextView;
        // the enabled state is applied either way.
        if (v instanceof ViewGroup) {
            TextView tv = v.findViewById(R.id.nextPictureIV);
            tv.setTextColor(enable ? enabledColor : disabledColor);
        }
        v.setEnabled(enable);
    }

    @Override
    public final void updatePreviousButton(View v, boolean enable) {
        onPictureChanged();
        if (v instanceof ViewGroup) {
            TextView tv = v.findViewById(R.id.previousPictureIV);
            tv.setTextColor(enable ? enabledColor : disabledColor);
        }
        v.setEnabled(enable);
    }

    @Override
    public final void showNext() {
        if(!StringUtils.isEmpty(pictures)) {
            int position = currentIndex + 1;
            int max = pictures.size();
            // With 3 pictures at index 1, the move goes to 2. Index 3 is then out of range, so
            // next is disabled, while previous is enabled because a step was just taken.
            if (position > -1 && position < max) {
                if (!StringUtils.isEmpty(pictures))
                    currentItem = StringUtils.getItem(position, pictures);
                currentIndex = position;
                onNextShown();
                //update next button
                position = currentIndex + 1;
                updateNextButton(nextButton, position > -1 && position < max);
                //update previous button
                updatePreviousButton(previousButton, true);
            }
        }
    }

    @Override
    public final void onPreviousShown()
    {
        onPictureChanged();
        Picture result = (Picture) currentItem;
        listener.onPictureSelected(result);
    }

    @Override
    public final void onNextShown()
    {
        onPictureChanged();
        Picture result = (Picture) currentItem;
        listener.onPictureSelected(result);
    }

    @Override
    public final void showPrevious() {
        if(!StringUtils.isEmpty(pictures)) {
            int position = currentIndex - 1;
            int max = pictures.size();
            // A move to index -1 is refused, so nothing changes at the first picture.
            if (position > -1 && position < max) {
                if (!StringUtils.isEmpty(pictures))
                    currentItem = StringUtils.getItem(position, pictures);
                currentIndex = position;
                onPreviousShown();
                //update previous button
                position = currentIndex - 1;
                updatePreviousButton(previousButton, position > -1 && position < max);
                //update next button
                updateNextButton(nextButton, true);
            }
        }
    }

    public final void initPictures(int position, List pictures) {
        this.pictures = pictures;
        if (pictures == null)
            return;

        int max = pictures.size();

        // An out-of-range start, such as 5 with 3 pictures, falls back to 0. An empty list leaves
        // both buttons disabled and reports null to the listener.
        if (position > -1 && position < max)
            currentIndex = position;
        else
            currentIndex = 0;

        if (!StringUtils.isEmpty(this.pictures))
            currentItem = StringUtils.getItem(currentIndex, this.pictures);

        int nextPosition = currentIndex + 1;
        int previousPosition = currentIndex - 1;

        //next button
        updateNextButton(nextButton, nextPosition > -1 && nextPosition < max);
        //previous button
        updatePreviousButton(previousButton, previousPosition > -1 && previousPosition < max);

        // Uses the clamped currentIndex to pick the picture reported to the listener.
        Picture result = StringUtils.isEmpty(pictures) ? null : (Picture) StringUtils.getItem(currentIndex, pictures);
        listener.onPictureSelected(result);
    }

}
