package com.selnelix.domain.download;

import com.selnelix.contract.DownloadContract;

/**
 * The details page as the download presenter shows its errors on it.
 */
public interface DownloadStatusRepository extends DownloadContract.DownloadView {
}
