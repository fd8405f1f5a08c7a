/*
 * Shows one zoomable image whose address comes from the image_resource intent extra. Tapping the
 * picture flips a dark-mode flag held in ImageZoomViewModel. An observer on that flag switches the
 * background between black and white and hides or shows the toolbar.
 */
package com.telmero.dae.KotlinClasses

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.telmero.dae.KotlinClasses.imagezoom.ImageZoomViewModel
import com.telmero.dae.R

class ImageZoomActivity : AppCompatActivity() {

    private lateinit var viewModel: ImageZoomViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Must run before the listener and observer below, which read the lateinit viewModel.
        initViewModel()
        Glide.with(this)
            .load(intent.getStringExtra("image_resource"))
            .into(findViewById<PhotoView>(R.id.photoView))

        findViewById<PhotoView>(R.id.photoView).setOnClickListener {
            // A flag that was never set counts as false, so the first tap turns dark mode on.
            viewModel.darkMode.value = viewModel.darkMode.value?.not() ?: true
        }

        // Because the flag lives in the ViewModel, the chosen mode survives recreation such as
        // rotation, and the observer applies it again when the activity restarts.
        viewModel.darkMode.observe(this, Observer {
            it?.let{ dark ->
                val color = if(dark) {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.INVISIBLE
                    android.R.color.black
                } else {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                    android.R.color.white
                }
                findViewById<CoordinatorLayout>(R.id.container).setBackgroundColor(ContextCompat.getColor(this, color))
            }
        })
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ImageZoomViewModel::class.java)
    }
}
