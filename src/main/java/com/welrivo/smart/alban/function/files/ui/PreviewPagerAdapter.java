/*
 * Supplies ViewPager pages from a list of SelectItems, inflating one binding per position and
 * using that binding's root view as the page object. Images and videos load the file at the
 * medium's path through Glide, and other types show a fixed drawable. The caller assigns items
 * directly, and while items is null the pager has no pages.
 */
package com.welrivo.smart.alban.function.files.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;

import java.io.File;
import java.util.List;

import layoutbinding.ItemFmFilePreviewBinding;

/**
 * The preview's pages: one per file of the list, the picture for images and videos, a file icon
 * for the other types, with the file's name.
 */
public final class PreviewPagerAdapter extends PagerAdapter {
    public final FunctionType mediaType;
    /**
     * Public and assigned from outside. After the list changes, notifyDataSetChanged must be
     * called, and getItemPosition then makes the pager drop and rebuild every page.
     */
    public List<SelectItem> items;

    public PreviewPagerAdapter(FunctionType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself, so an identity check ties each page to its
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemFmFilePreviewBinding binding = ItemFmFilePreviewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        SelectItem item = items.get(position);
        binding.nameText.setText(item.getItem().getName());
        // mediaType is final, so every page of one adapter takes the same branch.
        if (mediaType == FunctionType.FILE_MANAGER_IMAGE || mediaType == FunctionType.FILE_MANAGER_VIDEO) {
            Glide.with(container.getContext()).load(new File(item.getItem().getPath())).into(binding.imageView);
        } else {
            binding.imageView.setImageResource(R.drawable.si);
        }
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the root view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    // Pages are rebuilt when the list changes (after a delete)
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
