/*
 * A non-cancelable dialog that shows a progress bar and a title label, which callers update
 * through setProgress and setTitle after showing it. Both setters write to views bound in
 * onCreateView, so calling either before the view exists throws, because those lateinit fields are
 * still unset.
 */
package com.telmero.dae.KotlinClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.telmero.dae.R

class ProcessingDialogFragment : DialogFragment() {

  private lateinit var mProgressBar: ProgressBar
  private lateinit var mTitle: TextView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The back button and outside taps cannot close it, so the caller must dismiss it.
    isCancelable = false

    val view = inflater.inflate(R.layout.dialog_processing, container)

    mProgressBar = view.findViewById(R.id.ind_progress_bar)
    mTitle = view.findViewById(R.id.label_tag)

    return view
  }

  fun setProgress(progress: Int) {
    mProgressBar.setProgress(progress)
  }

  fun setTitle(title: String) {
    mTitle.text = title
  }

}
