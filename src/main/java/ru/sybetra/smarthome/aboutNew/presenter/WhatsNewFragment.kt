/*
 * Renders one announcement page from its arguments, and its button either advances the host pager
 * or closes the host activity. Arguments are read in onCreate and the view is filled in
 * onViewCreated, so model and isLast are set before any view work. newInstance hands over the
 * listener directly, and the parent fragment or the activity serve as fallbacks.
 */
package ru.sybetra.smarthome.aboutNew.presenter

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import ru.sybetra.smarthome.BaseFragment
import ru.sybetra.smarthome.aboutNew.model.AdModel
import ru.sybetra.smarthome.aboutNew.viewModel.AdViewModel
import ru.sybetra.smarthome.databinding.ItemWhatsNewBinding

class WhatsNewFragment : BaseFragment() {
    private var isLast = false
    private var model: AdModel? = null
    lateinit var binding: ItemWhatsNewBinding
    val viewModel: AdViewModel by lazy { ViewModelProvider(this)[AdViewModel::class.java] }
    lateinit var clickListener: INextClick

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, model stays null and isLast stays false, so the page shows empty
        // texts and its button tries to advance.
        arguments?.let {
            model = it.getParcelable("param1")
            isLast = it.getBoolean("isLast", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemWhatsNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val (picWidth, picHeight) = calcPicSize()
        val picOpt = binding.pic.layoutParams
        picOpt.height = picHeight
        binding.pic.layoutParams = picOpt
        Glide.with(binding.root).load(model?.pic).into(binding.pic)
        binding.title.text = model?.title
        binding.text.text = model?.text
        binding.btnNext.text = viewModel.btnTitle
        binding.btnNext.setOnClickListener {
            if (!isLast) {
                // Only newInstance sets this field, and a fragment the system rebuilds from its
                // arguments skips that step. It then falls back to a parent fragment or an
                // activity that implements INextClick, and does nothing if neither does.
                val listener = if (::clickListener.isInitialized) clickListener
                    else (parentFragment as? INextClick) ?: (activity as? INextClick)
                listener?.onNextClick()
            } else {
                // The last page closes the whole screen, which leads to the activity's onDestroy.
                requireActivity().finish()
            }
        }
    }

    // Fits the picture into the smaller screen side keeping an 8:9 width-to-height ratio
    private fun calcPicSize(): Pair<Int, Int> {
        var displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        var picWidth: Int
        var picHeight: Int
        // Portrait 1080×1920 gives width 1080 and height 1080 / (8/9) = 1215. Landscape 1920×1080
        // gives height 1080 and width 960. With no activity the metrics stay zero, so the else
        // branch runs and both values are 0.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            picWidth = displayMetrics.widthPixels
            picHeight = (picWidth / (8F / 9F)).toInt()
        } else {
            picHeight = displayMetrics.heightPixels
            picWidth = (picHeight * (8F / 9F)).toInt()
        }
        return Pair(picWidth, picHeight)
    }

    companion object {
        @JvmStatic
        fun newInstance(model: AdModel, click: INextClick, isLast: Boolean) =
            WhatsNewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("param1", model)
                    putBoolean("isLast", isLast)
                }
                // The listener is not stored in the arguments, so it is lost when the fragment is
                // recreated.
                clickListener = click
            }
    }

    interface INextClick {
        fun onNextClick()
    }
}
