package com.telmero.dae.utils

import android.graphics.drawable.Drawable
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.github.razir.progressbutton.hideProgress
import com.telmero.dae.R
import com.telmero.dae.dataStructures.City

/** While loading the button is disabled (its progress look is set by Helpers.makeProgressButton); after, it shows label again. */
@BindingAdapter("isLoading", "label")
fun setLoading(button: TextView, isLoading: Boolean, label: String) {
    button.isEnabled = !isLoading
    // While loading only enabled changes; the progress look is left as it was set.
    if (!isLoading) button.hideProgress(label)
}

/** A back arrow on the toolbar that goes up in the navigation graph. */
@BindingAdapter("navigateUp")
fun navigateUp(toolbar: Toolbar, enabled: Boolean) {
    // False leaves the toolbar as it is; an icon set earlier is not removed.
    if (enabled) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { it.findNavController().navigateUp() }
    }
}

@BindingAdapter("items")
fun setSpinnerItems(spinner: Spinner, items: List<City>?) {
    // A null list gives an empty spinner; each City is shown by its toString.
    spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, items ?: emptyList())
}

@BindingAdapter("selectedPosition")
fun setSelectedItem(spinner: Spinner, position: Int) {
    spinner.setSelection(position)
}

@BindingAdapter("imageUrl", "placeholder")
fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?) {
    // The same drawable stands in while loading, on failure and for a null url.
    Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
}
